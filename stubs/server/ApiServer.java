// Stand-in for the app's API server, on loopback. Each POST to /NAME answers data/NAME.json; when
// the request body names an apiType, only the items with that apiType are kept. GET serves the
// files under data/ (the images). Run alone: java -cp <gson jar> stubs/server/ApiServer.java
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class ApiServer {

    public static final int PORT = 8080;

    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(dataDir, exchange.getRequestURI().getPath().substring(1));
            File answer = new File(file.getPath() + ".json");
            if ("POST".equals(exchange.getRequestMethod()) && answer.isFile()) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                send(exchange, 200, "application/json; charset=utf-8", filter(answer, body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    /**
     * The answer file, with each list cut to the items whose apiType is the request body's.
     */
    static JsonObject filter(File file, String body) throws IOException {
        JsonObject answer = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement apiType = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("apiType");
        if (apiType == null) {
            return answer;
        }
        for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    if (apiType.getAsString().equals(item.getAsJsonObject().get("apiType").getAsString())) {
                        kept.add(item);
                    }
                }
                entry.setValue(kept);
            }
        }
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        start(PORT, dataDir);
        System.out.println("API stand-in on http://localhost:" + PORT + "/ serving " + dataDir);
    }
}
