// A small working replacement of the app's REST backend for this build: an HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that answers every endpoint the app calls from an
// in-memory state seeded from stubs/server/seed.json, plus the Google Directions request of the map
// and the app's static pages. This file holds start/stop, routing, the token check and the
// request/response helpers; the endpoints are in the *Api classes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    /** One endpoint: computes the JSON answer of a request. */
    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** A business failure: answered 200 with status false and this message. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String message) {
            super(message);
        }
    }

    private static class Endpoint {
        final boolean auth;
        final Handler handler;

        Endpoint(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Endpoint> endpoints = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final int port;
    private final Path seedPath;
    private final HttpServer server;
    private final ExecutorService pool;
    private State state;

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port);
        System.out.println("Backend replacement on http://127.0.0.1:" + s.port + "/api/ (seed " + s.seedPath + ")");
    }

    /** Starts the server on the port, or returns the one already running there. */
    public static synchronized BackendServer start(int port) {
        BackendServer s = RUNNING.get(port);
        if (s == null) {
            try {
                s = new BackendServer(port, seedPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            RUNNING.put(port, s);
        }
        return s;
    }

    /** The server running on the port, or null. */
    public static synchronized BackendServer running(int port) {
        return RUNNING.get(port);
    }

    public void stop() {
        synchronized (BackendServer.class) {
            server.stop(0);
            pool.shutdownNow();
            RUNNING.remove(port);
        }
    }

    /** Reloads the seed: every record, session and upload made since start is dropped. */
    public synchronized void reset() {
        try {
            state = State.load(seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live state; synchronize on this server when changing it while requests may run. */
    public synchronized State state() {
        return state;
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/api/";
    }

    private static Path seedPath() {
        return Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
    }

    private BackendServer(int port, Path seedPath) throws IOException {
        this.port = port;
        this.seedPath = seedPath;
        this.state = State.load(seedPath);
        AccountApi.register(this);
        TripApi.register(this);
        StudentApi.register(this);
        MessageApi.register(this);
        VehicleApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Registers an endpoint; path is relative to /api/, as in the app's Retrofit interface. */
    void route(String method, String path, boolean auth, Handler handler) {
        endpoints.put(method + " " + path, new Endpoint(auth, handler));
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/maps/api/directions/")) {
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(Directions.answer(query(ex))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pages/")) {
                page(ex, path.substring("/pages/".length()));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
            } else {
                sendJson(ex, 404, env(false, "Not found: " + path, null, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, 500, env(false, "Server error: " + e, null, null));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws Exception {
        Endpoint endpoint = endpoints.get(ex.getRequestMethod() + " " + name);
        if (endpoint == null) {
            sendJson(ex, 404, env(false, "Unknown endpoint: " + ex.getRequestMethod() + " " + name, null, null));
            return;
        }
        Req r = new Req(ex, query(ex), ex.getRequestBody().readAllBytes());
        JsonElement answer;
        synchronized (this) {
            r.state = state;
            if (endpoint.auth) {
                String token = ex.getRequestHeaders().getFirst("Token");
                State.Session session = token == null ? null : state.sessions.get(token.trim());
                if (session == null || state.user(session.userId) == null) {
                    sendJson(ex, 401, env(false, "Invalid or expired token", null, null));
                    return;
                }
                r.session = session;
                r.user = state.user(session.userId);
            }
            try {
                answer = endpoint.handler.handle(r);
            } catch (Fail f) {
                answer = env(false, f.getMessage(), null, null);
            }
        }
        sendJson(ex, 200, answer);
    }

    private void page(HttpExchange ex, String name) throws IOException {
        String title;
        String text;
        switch (name) {
            case "terms":
                title = "Terms of Service";
                text = "By using this app you agree to use it only for transporting and tracking students "
                        + "of your school, to keep your login to yourself, and to follow your school's rules.";
                break;
            case "privacy":
                title = "Privacy Policy";
                text = "The app sends your vehicle's location, trips and student boarding records to your "
                        + "school's server. They are used only to run the school's transport service.";
                break;
            case "opportunity":
                title = "Opportunities";
                text = "Schools and transport companies can contact the service provider to join the service.";
                break;
            default:
                sendJson(ex, 404, env(false, "Not found: /pages/" + name, null, null));
                return;
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n<p>" + text + "</p></body></html>\n";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        State.StoredFile f;
        synchronized (this) {
            f = state.files.get(URLDecoder.decode(name, StandardCharsets.UTF_8));
        }
        if (f == null) {
            sendJson(ex, 404, env(false, "No such file: " + name, null, null));
        } else {
            send(ex, 200, f.contentType, f.bytes);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) parsePairs(raw, map);
        return map;
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- JSON building ----

    /** The usual envelope {status, message, recordID, record}. */
    static JsonObject env(boolean status, String message, Object recordID, Object record) {
        return obj("status", status, "message", message, "recordID", recordID, "record", record);
    }

    /** A failure of an endpoint whose record is a list: the list is sent empty, never null. */
    static JsonObject failList(String message) {
        return env(false, message, null, new JsonArray());
    }

    /** An object from name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(json(o));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** Page pageNumber (1-based) of pageSize items. */
    static <T> List<T> page(List<T> all, Integer pageSize, Integer pageNumber) {
        int size = pageSize == null || pageSize <= 0 ? 20 : pageSize;
        int number = pageNumber == null || pageNumber <= 0 ? 1 : pageNumber;
        int from = Math.min(all.size(), (number - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- the request ----

    /** A request with its query, JSON body, form fields and uploaded files, and the caller's session. */
    public static class Req {
        public final String method;
        public final Map<String, String> query;
        public final JsonObject json;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Multipart.Part> files = new HashMap<>();
        public final String host;
        public State state;
        public State.Session session;
        public State.User user;

        Req(HttpExchange ex, Map<String, String> query, byte[] body) {
            this.method = ex.getRequestMethod();
            this.query = query;
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = "http://" + (h == null ? ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort() : h);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            String text = new String(body, StandardCharsets.UTF_8);
            String boundary = Multipart.boundary(type);
            // A multipart body sent under a static JSON Content-Type carries no boundary parameter:
            // take it from the body's first line.
            if (boundary == null && text.startsWith("--")) {
                int eol = text.indexOf('\n');
                if (eol > 2) boundary = text.substring(2, eol).trim();
            }
            JsonObject parsed = new JsonObject();
            if (boundary != null && (lower.startsWith("multipart/") || text.startsWith("--"))) {
                for (Multipart.Part p : Multipart.parse(body, boundary)) {
                    if (p.fileName != null) {
                        files.put(p.name, p);
                    } else {
                        form.put(p.name, fieldText(p));
                    }
                }
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(text, form);
            } else if (!text.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            }
            this.json = parsed;
        }

        /** A text part's value; a part Gson-converted to a JSON string literal is unquoted. */
        private static String fieldText(Multipart.Part p) {
            String t = p.text();
            if (p.contentType != null && p.contentType.toLowerCase(Locale.ROOT).contains("json")
                    && t.startsWith("\"") && t.endsWith("\"") && t.length() > 1) {
                return JsonParser.parseString(t).getAsString();
            }
            return t;
        }

        public String q(String name) {
            return query.get(name);
        }

        public Integer qInt(String name) {
            return toInt(query.get(name), name);
        }

        public Boolean qBool(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : Boolean.parseBoolean(v);
        }

        /** A body value (JSON member, form or multipart field) as text; null if absent. */
        public String str(String name) {
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return form.get(name);
        }

        public Integer integer(String name) {
            return toInt(str(name), name);
        }

        public Double dbl(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("Invalid number for " + name + ": " + v);
            }
        }

        public Boolean bool(String name) {
            String v = str(name);
            return v == null || v.isEmpty() ? null : Boolean.parseBoolean(v.trim());
        }

        public JsonArray array(String name) {
            JsonElement e = json.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** Remembers the caller's vehicle (its picked team's) when a request names one of its vehicles. */
        public void noteVehicle(Integer vehicleID) {
            if (vehicleID != null && session != null && state.vehiclesOf(user).contains(vehicleID)) {
                session.vehicleID = vehicleID;
            }
        }

        /** A stored path ("/files/x") as a URL on this server; other values unchanged. */
        public String url(String path) {
            return path != null && path.startsWith("/") ? host + path : path;
        }

        private static Integer toInt(String v, String name) {
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("Invalid number for " + name + ": " + v);
            }
        }
    }
}
