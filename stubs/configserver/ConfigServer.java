/*
 * Stand-in for the app's config server, which can't be had here: a small HTTP server on loopback.
 * It answers POST /home/getconfig/ (a form with at least os and applicationId) with the config
 * read from a plain JSON data file, loadTime set to the current epoch seconds.
 * Run: java stubs/configserver/ConfigServer.java PORT [DATA_FILE]
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    public static final Path DATA_FILE = Paths.get("stubs", "configserver", "config.json");

    /** Starts the server on loopback; port 0 takes a free one. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/home/getconfig/", exchange -> {
            Map<String, String> form = new HashMap<>();
            try (InputStream in = exchange.getRequestBody()) {
                for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            int status = 200;
            String body;
            if (!"POST".equals(exchange.getRequestMethod()) || form.get("os") == null || form.get("applicationId") == null) {
                status = 400;
                body = "{\"error\":\"a POST form with os and applicationId is needed\"}";
            } else {
                String config = Files.readString(dataFile).trim();
                body = "{\"loadTime\":" + System.currentTimeMillis() / 1000 + "," + config.substring(1);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : DATA_FILE);
        System.out.println("config server: http://127.0.0.1:" + server.getAddress().getPort() + "/home/getconfig/");
    }
}
