/*
 * Stand-in for the members server, which can't be had here: GET /members?username=U&password=P
 * answers true or false. Nobody is a member unless a test's own call to addMember adds one.
 * Start it with: java stubs/members/MemberServer.java
 */
package members;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MemberServer {

    private static final Set<List<String>> MEMBERS = ConcurrentHashMap.newKeySet();

    public static void addMember(String username, String password) {
        MEMBERS.add(List.of(username, password));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/members", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            byte[] body = String.valueOf(MEMBERS.contains(Arrays.asList(query.get("username"), query.get("password")))).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(8765);
    }
}
