/*
 * Builds leaderboard server requests and parses the semicolon-separated replies into maps.
 * Parameters are URL-encoded and appended to BASE_URL, so that URL must end with a slash.
 * parseResult accepts "-1", "0" or a line starting with "id", and throws for anything else,
 * including HttpUtil's error strings.
 */
package org.cocos2dx.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分数工具类
 */

public class ScoreUtil {

	/**
	 * 对查询参数进行URL编码
	 * @param value
	 */
	private static String encode(String value) {
		try {
			// String.valueOf turns a null value into the text "null", which is what gets sent. As
			// an example, "a b&c" encodes to "a+b%26c".
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this fallback only returns the raw text.
			return String.valueOf(value);
		}
	}

	/**
	 * 根据登入名获取成绩
	 * @param name
	 */
	public static String getScoreByName(String name) {
		final String queryString = "action=enquiry&userName=" + encode(name);
		String url = HttpUtil.BASE_URL + "servlet/ScoreServlet?" + queryString;
		return HttpUtil.queryStringForGet(url);
	}
	
	/**
	 * 获取全部排行榜成绩
	 */
	public static String getScores() {
		final String queryString = "action=enquiry";
		String url = HttpUtil.BASE_URL + "servlet/ScoreServlet?" + queryString;
		return HttpUtil.queryStringForGet(url);
	}
	
	/**
	 * 保存成绩
	 * @param name
	 * @param score
	 */
	public static String saveScore(String name, String score) {
		final String queryString = "action=save&userName=" + encode(name) + "&score=" + encode(score);
		String url = HttpUtil.BASE_URL + "servlet/ScoreServlet?" + queryString;
		// The save is sent as a POST, but its parameters travel in the query string and the
		// request has no body.
		return HttpUtil.queryStringForPost(url);
	}
	
	/**
	 * 分析字符串
	 * @param msg
	 * 		id=1;userName=admin;score=2222
	 * @throws Exception 
	 */
	public static HashMap<String, String> parseResult(String msg) throws Exception{
		HashMap<String, String> result = new HashMap<String, String>();
	    //判断获取用户信息是否存在异常
		if(msg == null || (!"-1".equalsIgnoreCase(msg) && !"0".equalsIgnoreCase(msg)
				&& !msg.startsWith("id"))){
			//存在异常，将异常信息返回
			throw (new Exception(msg));
		}
		// "-1" and "0" pass the check but return an empty map.
		if(!"-1".equalsIgnoreCase(msg) && !"0".equalsIgnoreCase(msg)){
			// For "id=1;userName=admin;score=2222", the text after each first '=' gives userId
			// "1", userName "admin" and score "2222". A part without '=' has indexOf -1, so
			// substring(0) keeps the whole part, and fewer than three parts throws on indexing.
			String[] msgs = msg.split(";");
			int idx;
			idx = msgs[0].indexOf("=");
			String id = msgs[0].substring(idx + 1);
			result.put("userId", id);
			idx = msgs[1].indexOf("=");
			String name = msgs[1].substring(idx + 1);
			result.put("userName", name);
			idx = msgs[2].indexOf("=");
			String score = msgs[2].substring(idx + 1);
			result.put("score", score);
		}
		return result;
	}
	
	/**
	 * 分析字符串数组
	 * @param scores
	 * 		id=1;userName=admin;score=2222\nid=2;userName=guest;score=2222\n
	 * @throws Exception 
	 */
	public static List<HashMap<String, String>> parseResults(String scores) throws Exception{
		List<HashMap<String, String>> result = new ArrayList<HashMap<String,String>>();
		// String.split drops trailing empty strings, so a final "\n" adds no entry. An empty line
		// in the middle fails parseResult's check and throws.
		String[] list = scores.split("\n");
		for (int i = 0; i < list.length; i++) {
			result.add(parseResult(list[i]));
		}
		return result;
	}
}
