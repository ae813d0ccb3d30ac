/*
 * Stand-in for the game's leaderboard server (not rebuilt): serves /jungle2048/servlet/ScoreServlet
 * on 127.0.0.1 with the three requests that ScoreUtil sends, keeping the scores in memory.
 * Run: java stubs/org/cocos2dx/stubs/LeaderboardServer.java PORT
 */
package org.cocos2dx.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class LeaderboardServer {
    private final List<String[]> rows = new ArrayList<>(); // {id, userName, score}
    private final HttpServer server;

    public LeaderboardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/jungle2048/servlet/ScoreServlet", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String name = query.get("userName");
        String[] row = rows.stream().filter(r -> r[1].equals(name)).findFirst().orElse(null);
        String answer;
        if ("save".equals(query.get("action"))) {
            if (row == null) {
                row = new String[] {String.valueOf(rows.size() + 1), name, null};
                rows.add(row);
            }
            row[2] = query.get("score");
            answer = line(row);
        } else if (name != null) {
            answer = row == null ? "0" : line(row);
        } else {
            answer = rows.stream().sorted((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]))
                    .map(LeaderboardServer::line).collect(Collectors.joining("\n"));
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String line(String[] row) {
        return "id=" + row[0] + ";userName=" + row[1] + ";score=" + row[2];
    }

    public static void main(String[] args) throws IOException {
        new LeaderboardServer(Integer.parseInt(args[0]));
        System.out.println("Leaderboard stand-in on http://127.0.0.1:" + args[0] + "/jungle2048/");
    }
}
