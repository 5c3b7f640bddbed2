package standin.platform;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platform's analytics collector, part of PlatformServer, under /analytics:
 * POST push_url hands out a one-time upload address and secret key for a time window (seconds,
 * not after now), POST event keeps an event, PUT upload/{id} keeps a log file sent with its
 * key in the "Secret-Key" header. Everything stays in memory; each answer is {"code", "body"}.
 */
public class AnalyticsCollector {

    static final int BAD_WINDOW = 3001;
    static final int BAD_UPLOAD = 3002;

    private static final Gson GSON = new Gson();
    private static final String UPLOAD = "/analytics/upload/";

    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final String baseUrl;

    AnalyticsCollector(HttpServer http, String baseUrl) {
        this.baseUrl = baseUrl;
        http.createContext("/analytics/push_url", this::pushUrl);
        http.createContext("/analytics/event", this::event);
        http.createContext(UPLOAD, this::upload);
    }

    synchronized void pushUrl(HttpExchange exchange) throws IOException {
        JsonObject window = read(exchange).getAsJsonObject("body");
        long start = window.get("pecker_start").getAsLong();
        if (start > window.get("pecker_end").getAsLong() || start > System.currentTimeMillis() / 1000) {
            answer(exchange, BAD_WINDOW, null);
            return;
        }
        String id = UUID.randomUUID().toString();
        keys.put(id, UUID.randomUUID().toString());
        JsonObject body = new JsonObject();
        body.addProperty("push_url", baseUrl + UPLOAD + id + "?type=" + window.get("pecker_type").getAsString());
        body.addProperty("secret_key", keys.get(id));
        answer(exchange, 0, body);
    }

    synchronized void event(HttpExchange exchange) throws IOException {
        events.add(read(exchange));
        answer(exchange, 0, null);
    }

    synchronized void upload(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(UPLOAD.length());
        String key = keys.get(id);
        try (InputStream in = exchange.getRequestBody()) {
            byte[] file = in.readAllBytes();
            if (key == null || !key.equals(exchange.getRequestHeaders().getFirst("Secret-Key"))) {
                answer(exchange, BAD_UPLOAD, null);
                return;
            }
            keys.remove(id);
            files.put(id, file);
        }
        answer(exchange, 0, null);
    }

    static JsonObject read(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    static void answer(HttpExchange exchange, int code, JsonObject body) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("body", body);
        PlatformServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
