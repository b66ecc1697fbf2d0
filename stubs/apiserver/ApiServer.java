package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on this machine.
 * It answers each request from a data file of its own (stubs/data/api.json, or the file that the
 * setting apiserver.data names): the parameter with the empty name is the route, the file's entry
 * for that route is the answer, and the other parameters pick the items of its "data" list whose
 * field of the same name has that value. An entry with "delete_from" names another route: a request
 * to it removes from that route's "data" the items that match its parameters (here a value may list
 * several, comma-separated), for as long as the server runs. Addresses written "$SERVER/" in the file
 * point at this server; any path under /pic/ serves one placeholder picture.
 */
public class ApiServer implements HttpHandler {

    public static final String DATA_SETTING = "apiserver.data";

    private final HttpServer server;
    private final JsonObject data;
    private final byte[] picture;

    public ApiServer(int port) throws IOException {
        File file = new File(System.getProperty(DATA_SETTING, "stubs/data/api.json"));
        data = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        picture = Files.readAllBytes(new File("stubs/data/placeholder.png").toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/pic/")) {
            reply(exchange, 200, "image/png", picture);
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        JsonElement entry = data.get(String.valueOf(params.remove("")));
        if (entry == null) {
            reply(exchange, 404, "application/json", "{\"status\":404}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = entry.deepCopy().getAsJsonObject();
        if (answer.has("delete_from")) {
            JsonArray items = data.getAsJsonObject(answer.remove("delete_from").getAsString()).getAsJsonArray("data");
            for (int i = items.size() - 1; i >= 0; i--) {
                if (matches(items.get(i), params, true)) {
                    items.remove(i);
                }
            }
        }
        if (answer.has("data") && answer.get("data").isJsonArray()) {
            answer.add("data", select(answer.getAsJsonArray("data"), params));
        }
        String body = answer.toString().replace("$SERVER/", url());
        reply(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    // the items whose fields match every parameter that names one of their fields
    private static JsonArray select(JsonArray items, Map<String, String> params) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (matches(item, params, false)) {
                result.add(item);
            }
        }
        return result;
    }

    // whether each parameter that names a field of the item has its value (or, with lists, one of its values)
    private static boolean matches(JsonElement item, Map<String, String> params, boolean lists) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            JsonElement field = item.isJsonObject() ? item.getAsJsonObject().get(param.getKey()) : null;
            String value = param.getValue();
            if (field != null && !(lists ? Arrays.asList(value.split(",")) : Collections.singletonList(value))
                    .contains(field.getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // runs the server alone: java apiserver.ApiServer [port]
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.url());
    }
}
