/*
 * Sends GET and POST requests to the leaderboard server and turns each reply into a single string.
 * Each request goes through execute, which uses a fresh client and buffers the body before
 * shutting that client down. The queryString methods build or take a request, map HTTP 200 to the
 * body text and any other status to null, and turn exceptions into fixed error messages. Callers
 * therefore get either body text, null or one of those messages, and cannot tell them apart by
 * type.
 */
package org.cocos2dx.util;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Http访问工具类
 */

public class HttpUtil {

	/**
	 * 服务器IP与端口设置, overridden by the system property leaderboard.url
	 */
	public static final String BASE_URL = System.getProperty("leaderboard.url", "http://203.0.113.10:8080/jungle2048/");
	
	/**
	 * 获取GET选项
	 * @param urlStr
	 */
	public static HttpGet getHttpGet(String urlStr){
		HttpGet request = new HttpGet(urlStr);
		return request;
	}
	
	/**
	 * 获取POST选项
	 * @param urlStr
	 */
	public static HttpPost getHttpPost(String urlStr){
		HttpPost request = new HttpPost(urlStr);
		return request;
	}
	
	/**
	 * 获取HttpResponse实例
	 * @param request
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpResponse getHttpResponse(HttpGet request) throws ClientProtocolException, IOException ,Exception{
		// Both getHttpResponse overloads only delegate to execute; the separate GET and POST
		// signatures let callers pass either request type.
		return execute(request);
	}
	
	/**
	 * A new client is built per call; the body is read into memory so that the client can be shut
	 * down, releasing its connection, before the caller reads it.
	 * @param request
	 */
	private static HttpResponse execute(HttpUriRequest request) throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// Any exception from the call propagates to the caller only after the finally block
			// has shut the client down.
			HttpResponse response = client.execute(request);
			if (response.getEntity() != null) {
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 获取HttpResponse实例
	 * @param request
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpResponse getHttpResponse(HttpPost request) throws ClientProtocolException, IOException ,Exception{
		return execute(request);
	}
	
	/**
	 * 查询结果集字符串
	 * @param url
	 */
	public static String queryStringForPost(String url){
        String result;
        try{
        	HttpPost request = getHttpPost(url);
        	// Every requested URL, query parameters included, is logged to standard error.
        	System.err.println("Send the post url request :" + url);
        	HttpResponse response = getHttpResponse(request);
        	//若状态码为200，则请求成功
        	if(response == null){
                result = "Can not connected to leaderboard!";
        	}else if(response.getStatusLine().getStatusCode() == 200){
                // The entity's own declared charset, if any, takes precedence over UTF-8.
                result = EntityUtils.toString(response.getEntity(),"UTF-8");
            }else{
                // A non-200 reply yields null; ScoreUtil.parseResult then throws an Exception
                // whose message is null.
                result = null;
            }
        } catch (ClientProtocolException e){
        	e.printStackTrace();
        	// ClientProtocolException is a subclass of IOException, so it must be caught before
        	// the IOException handler.
        	result = "Network Error!";
		}catch (IOException e){
        	e.printStackTrace();
        	result = "Network Error!";
		}catch (Exception e){
        	e.printStackTrace();
        	// This handler catches runtime failures, for example the IllegalArgumentException that
        	// the HttpPost constructor throws for a malformed URL.
        	result = "Can not connected to leaderboard!";
		}
        return result;
	}
	
	/**
	 * 查询结果集字符串
	 * @param request
	 */
	public static String queryStringForPost(HttpPost request){
        String result;
        try{
        	// Unlike the URL overload, this one does not log the request.
        	HttpResponse response = getHttpResponse(request);
        	//若状态码为200，则请求成功
        	if(response == null){
                result = "Can not connected to leaderboard!";
        	}else if(response.getStatusLine().getStatusCode() == 200){
                result = EntityUtils.toString(response.getEntity(),"UTF-8");
            }else{
                result = null;
            }
        } catch (ClientProtocolException e){
        	e.printStackTrace();
        	result = "Network Error!";
		}catch (IOException e){
        	e.printStackTrace();
        	result = "Network Error!";
		}catch (Exception e){
        	e.printStackTrace();
        	result = "Can not connected to leaderboard!";
		}
        return result;
	}
	
	/**
	 * 查询结果集字符串
	 * @param url
	 */
	public static String queryStringForGet(String url){
		 // Builds the same result mapping as queryStringForPost, but with a GET request to the
		 // given URL.
		 String result;
	        try{
	        	HttpGet request = getHttpGet(url);
	        	System.err.println("Send the get url request :" + url);
	        	HttpResponse response = getHttpResponse(request);
	        	//若状态码为200，则请求成功
	        	if(response == null){
	                result = "Can not connected to leaderboard!";
	        	}else if(response.getStatusLine().getStatusCode() == 200){
	                result = EntityUtils.toString(response.getEntity(),"UTF-8");
	            }else{
	                // With a non-200 status the body is never read; only null is returned.
	                result = null;
	            }
	        } catch (ClientProtocolException e){
	        	e.printStackTrace();
	        	result = "Network Error!";
			}catch (IOException e){
	        	e.printStackTrace();
	        	result = "Network Error!";
			}catch (Exception e){
	        	e.printStackTrace();
	        	result = "Can not connected to leaderboard!";
			}
	        return result;
	}
}
