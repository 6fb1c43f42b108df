// Replacement for the app's backend (the server behind KuponiService), which can't be had: a small
// HTTP server on the loopback address that answers the app's calls from kuponi-data.json and serves
// the placeholder PNGs in images/, both beside this file. It filters brands by category, finds
// items by id, hands out each coupon's codes until none are left (then answers the API error
// 10002), answers "changed since" from the brands' update times and keeps what is posted.
// Run it alone on port 8089 (the app's default base URL http://localhost:8089/; Ctrl-C stops it):
//   mvn -q compile exec:java -Dexec.mainClass=backend.KuponiBackend -Dexec.classpathScope=compile
// On another port, once built (exec.args would also reach the build's own exec step):
//   mvn -q exec:java -Dexec.mainClass=backend.KuponiBackend -Dexec.classpathScope=compile -Dexec.args=8092
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KuponiBackend {
    public static final int COUPON_ALL_CODES_USED = 10002;
    private static final String DATA_FILE = "kuponi-data.json";
    private static final int STANDARD_COUPON = 0;
    private static final int LEAFLET = 2;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final Map<String, byte[]> images = new HashMap<>();

    private JsonObject data;
    private final Map<Long, Deque<String>> codePools = new HashMap<>();
    private final Map<Long, List<String>> redeemedCodes = new LinkedHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> npsForms = new ArrayList<>();

    private KuponiBackend(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "kuponi-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on any free loopback port with the data of the default data file.
     */
    public static KuponiBackend start() {
        return start(0);
    }

    public static KuponiBackend start(int port) {
        try {
            return new KuponiBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        KuponiBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Replacement Kuponi backend at " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Back to the data file's state: full code pools, nothing posted.
     */
    public synchronized void reset() {
        try (InputStream in = KuponiBackend.class.getResourceAsStream(DATA_FILE)) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        codePools.clear();
        redeemedCodes.clear();
        feedback.clear();
        npsForms.clear();
        for (JsonElement item : data.getAsJsonArray("items")) {
            JsonObject properties = item.getAsJsonObject().getAsJsonObject("properties");
            if (properties.has("startedHoursAgo")) {
                // A start given relative to the server's start, so that the item is recent.
                properties.addProperty("dateStart", startSeconds - properties.remove("startedHoursAgo").getAsLong() * 3600);
            }
            JsonObject redeem = item.getAsJsonObject().getAsJsonObject("redeem");
            if (redeem != null && redeem.has("codes")) {
                Deque<String> pool = new ArrayDeque<>();
                redeem.getAsJsonArray("codes").forEach(code -> pool.add(code.getAsString()));
                codePools.put(idOf(item.getAsJsonObject()), pool);
            }
        }
    }

    public synchronized List<Map<String, String>> getFeedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Map<String, String>> getNpsForms() {
        return new ArrayList<>(npsForms);
    }

    /**
     * The codes handed out for one coupon, in order.
     */
    public synchronized List<String> getRedeemedCodes(long couponId) {
        return new ArrayList<>(redeemedCodes.getOrDefault(couponId, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            if (path.length == 2 && path[0].equals("images")) {
                byte[] png = image(path[1]);
                exchange.getResponseHeaders().set("Cache-Control", "public, max-age=86400");
                send(exchange, 200, "image/png", png);
                return;
            }
            JsonElement answer;
            synchronized (this) {
                answer = answer(exchange, path);
            }
            send(exchange, answer == null ? 204 : 200, "application/json; charset=utf-8",
                    answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (ApiException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            send(exchange, e.status, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonElement answer(HttpExchange exchange, String[] path) throws IOException {
        // Numeric segments become "#" in the route and are collected as ids.
        List<Long> ids = new ArrayList<>();
        StringBuilder route = new StringBuilder(exchange.getRequestMethod()).append(' ');
        for (int i = 0; i < path.length; i++) {
            boolean number = path[i].matches("\\d{1,18}");
            if (number) {
                ids.add(Long.parseLong(path[i]));
            }
            route.append(i > 0 ? "/" : "").append(number ? "#" : path[i]);
        }
        switch (route.toString()) {
            case "GET categories":
                return data.getAsJsonArray("categories").deepCopy();
            case "GET categories/#/brands":
                category(ids.get(0));
                JsonArray brands = new JsonArray();
                for (JsonElement brand : data.getAsJsonArray("brands")) {
                    if (inCategory(brand.getAsJsonObject(), ids.get(0))) {
                        brands.add(brandWithContentInfo(brand.getAsJsonObject()));
                    }
                }
                return brands;
            case "GET categories/#/brands/#":
                return brandWithContentInfo(brandInCategory(ids.get(0), ids.get(1)));
            case "GET categories/#/brands/#/items":
                brandInCategory(ids.get(0), ids.get(1));
                JsonArray items = new JsonArray();
                for (JsonObject item : itemsOf(ids.get(1))) {
                    JsonObject sent = new JsonObject();
                    sent.add("type", item.get("type"));
                    sent.add("properties", properties(item));
                    items.add(sent);
                }
                return items;
            case "GET brands":
                JsonArray all = new JsonArray();
                data.getAsJsonArray("brands").forEach(brand -> all.add(brand(brand.getAsJsonObject())));
                return all;
            case "GET brands/#":
                return brand(find("brands", ids.get(0), "brand"));
            case "GET brands/changed":
                return changedSince(query(exchange, "since"));
            case "GET coupons/#":
                return properties(item(ids.get(0), STANDARD_COUPON, "coupon"));
            case "POST coupons/#/redeem":
                return redeem(item(ids.get(0), STANDARD_COUPON, "coupon"));
            case "GET leaflets/#":
                return properties(item(ids.get(0), LEAFLET, "leaflet"));
            case "POST feedback":
                feedback.add(form(exchange));
                return null;
            case "POST forms/nps":
                npsForms.add(form(exchange));
                return null;
            case "GET settings":
                return settings();
            default:
                throw new ApiException(404, 404, "No call " + route);
        }
    }

    private JsonObject settings() {
        JsonObject settings = data.getAsJsonObject("settings").deepCopy();
        JsonObject appBrand = settings.getAsJsonObject("appBrand");
        appBrand.add("name", find("brands", appBrand.get("id").getAsLong(), "brand").get("name"));
        return settings;
    }

    private JsonArray changedSince(String since) {
        if (since == null || !since.matches("-?\\d{1,18}")) {
            throw new ApiException(400, 400, "since must be epoch seconds");
        }
        JsonArray changed = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (updateDate(brand) > Long.parseLong(since)) {
                JsonObject info = new JsonObject();
                info.add("id", brand.get("id"));
                info.add("name", brand.get("name"));
                changed.add(info);
            }
        }
        return changed;
    }

    private JsonObject redeem(JsonObject coupon) {
        long id = idOf(coupon);
        JsonObject redeem = coupon.getAsJsonObject("redeem");
        JsonObject properties = withImages(redeem.get("properties").deepCopy()).getAsJsonObject();
        Deque<String> pool = codePools.get(id);
        if (pool != null) {
            String code = pool.poll();
            if (code == null) {
                throw new ApiException(410, COUPON_ALL_CODES_USED, "All codes of coupon " + id + " have been used");
            }
            redeemedCodes.computeIfAbsent(id, key -> new ArrayList<>()).add(code);
            JsonObject codeObject = new JsonObject();
            codeObject.addProperty("code", code);
            codeObject.add("showType", redeem.get("showType"));
            properties.add("code", codeObject);
        }
        JsonObject result = new JsonObject();
        result.add("type", redeem.get("type"));
        result.add("properties", properties);
        return result;
    }

    private JsonObject brand(JsonObject source) {
        JsonObject brand = new JsonObject();
        brand.add("id", source.get("id"));
        brand.add("name", source.get("name"));
        JsonObject logo = imageObject(source.get("logo").getAsString());
        logo.add("bgColor", source.get("bgColor"));
        brand.add("logo", logo);
        return brand;
    }

    private JsonObject brandWithContentInfo(JsonObject source) {
        JsonObject brand = brand(source);
        brand.addProperty("itemCount", itemsOf(source.get("id").getAsLong()).size());
        brand.addProperty("updateDate", updateDate(source));
        return brand;
    }

    private long updateDate(JsonObject brand) {
        return startSeconds - brand.get("updatedHoursAgo").getAsLong() * 3600;
    }

    private JsonObject category(long id) {
        return find("categories", id, "category");
    }

    private boolean inCategory(JsonObject brand, long categoryId) {
        for (JsonElement category : brand.getAsJsonArray("categories")) {
            if (category.getAsLong() == categoryId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject brandInCategory(long categoryId, long brandId) {
        category(categoryId);
        JsonObject brand = find("brands", brandId, "brand");
        if (!inCategory(brand, categoryId)) {
            throw new ApiException(404, 404, "Brand " + brandId + " is not in category " + categoryId);
        }
        return brand;
    }

    private List<JsonObject> itemsOf(long brandId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("brand").getAsLong() == brandId) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    private JsonObject item(long id, int type, String what) {
        for (JsonElement item : data.getAsJsonArray("items")) {
            JsonObject object = item.getAsJsonObject();
            if (idOf(object) == id && object.get("type").getAsInt() == type) {
                return object;
            }
        }
        throw new ApiException(404, 404, "No " + what + " " + id);
    }

    private static long idOf(JsonObject item) {
        return item.getAsJsonObject("properties").get("id").getAsLong();
    }

    private JsonObject find(String list, long id, String what) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException(404, 404, "No " + what + " " + id);
    }

    /**
     * The item's properties as sent: image names become image objects and the brand id is added.
     */
    private JsonObject properties(JsonObject item) {
        JsonObject properties = withImages(item.get("properties").deepCopy()).getAsJsonObject();
        properties.add("brandId", item.get("brand"));
        return properties;
    }

    private JsonElement withImages(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::withImages);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("image") && entry.getValue().isJsonPrimitive()) {
                    entry.setValue(imageObject(entry.getValue().getAsString()));
                } else {
                    withImages(entry.getValue());
                }
            }
        }
        return element;
    }

    /**
     * An absolute URL on this server and the size read from the PNG header.
     */
    private JsonObject imageObject(String name) {
        ByteBuffer header = ByteBuffer.wrap(image(name));
        JsonObject image = new JsonObject();
        image.addProperty("url", baseUrl() + "images/" + name);
        image.addProperty("width", header.getInt(16));
        image.addProperty("height", header.getInt(20));
        return image;
    }

    private synchronized byte[] image(String name) {
        byte[] png = images.get(name);
        if (png == null) {
            try (InputStream in = KuponiBackend.class.getResourceAsStream("images/" + name)) {
                if (in == null) {
                    throw new ApiException(404, 404, "No image " + name);
                }
                png = in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            images.put(name, png);
        }
        return png;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        return query == null ? null : decode(query).get(name);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                fields.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static class ApiException extends RuntimeException {
        final int status;
        final int code;

        ApiException(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
