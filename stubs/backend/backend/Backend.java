// Backend replacement: a stand-in for the real server, used by tests and the start command (see the class comment).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Backend replacement: a stand-in for the app's real server, run in-process for tests and the start
 * command. A JDK HttpServer on 127.0.0.1 (free port) answers every ApiService call and every Volley
 * URL of the app from in-memory data seeded from backend/seed.json (see {@link Store}).
 * This file holds the server, the router table, request parsing and the shared helpers; the
 * routes live in AuthRoutes, PaymentRoutes, ReportRoutes and ListRoutes.
 */
public final class Backend {

    /** Session error texts, exactly as the app's callbacks compare them. */
    public static final String KEY_ERROR = "Invalied SecretKey ";
    public static final String KEY_ERROR_DONE = "Invalied SecretKey";
    public static final String TOKEN_ERROR = "tookeen not found";
    public static final String AGENT_NOT_FOUND = "Agent Not Found";

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static Backend instance;

    public final HttpServer server;
    public final int port;
    public Store data;
    private final List<Route> routes = new ArrayList<>();

    /** Starts the server once per JVM, points the app at it and returns it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException("backend did not start", e);
            }
        }
        System.setProperty("lornevan.server", "http://127.0.0.1:" + instance.port + "/");
        return instance;
    }

    public static synchronized Backend get() {
        return start();
    }

    /** Throws away every change and re-reads the seed data. */
    public synchronized void reset() {
        data = Store.load();
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    private Backend() throws IOException {
        reset();
        AuthRoutes.register(this);
        PaymentRoutes.register(this);
        ReportRoutes.register(this);
        ListRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
    }

    // ---- router -------------------------------------------------------------------------

    /** One route handler: returns an object written as JSON, or a {@link Reply}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }
    }

    /** Adds a route; pattern segments written {name} are path variables. */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    static String[] split(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "{\"Message\":\"" + e + "\"}");
        }
        byte[] bytes = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private synchronized Reply dispatch(HttpExchange ex) throws Exception {
        java.net.URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath();
        // "//api/x" (the Volley URLs double the slash) parses as authority "api" and path "/x".
        if (uri.getScheme() == null && uri.getRawAuthority() != null) rawPath = "/" + uri.getRawAuthority() + rawPath;
        String[] parts = split(rawPath);
        for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], "UTF-8");
        for (Route route : routes) {
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Map<String, String> vars = match(route.parts, parts);
            if (vars == null) continue;
            Req r = new Req(ex, vars, data);
            Object out = route.handler.handle(r);
            if (out instanceof Reply) return (Reply) out;
            return new Reply(200, GSON.toJson(out));
        }
        return new Reply(404, "{\"Message\":\"No route " + ex.getRequestMethod() + " " + rawPath + "\"}");
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), path[i]);
            else if (!p.equalsIgnoreCase(path[i])) return null;
        }
        return vars;
    }

    // ---- request ------------------------------------------------------------------------

    /** A parsed request: path variables, query, form fields (form, JSON object or multipart). */
    public static final class Req {
        public final Store d;
        public final Map<String, String> vars;
        public final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public JsonElement json;

        Req(HttpExchange ex, Map<String, String> vars, Store d) throws IOException {
            this.d = d;
            this.vars = vars;
            parsePairs(ex.getRequestURI().getRawQuery(), query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                parseMultipart(text, type, form);
            } else if (type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")) {
                if (!text.trim().isEmpty()) {
                    json = new JsonParser().parse(text);
                    JsonElement first = json;
                    if (json.isJsonArray() && json.getAsJsonArray().size() > 0) first = json.getAsJsonArray().get(0);
                    if (first.isJsonObject()) flatten(first.getAsJsonObject(), form);
                }
            } else {
                parsePairs(text, form);
            }
        }

        /** A form field (any case), else a query parameter, else a path variable; "" when absent. */
        public String f(String name) {
            String v = form.get(name);
            if (v == null) v = query.get(name);
            if (v == null) v = vars.get(name);
            return v == null ? "" : v;
        }

        public boolean has(String name) {
            return form.containsKey(name) || query.containsKey(name);
        }

        public String v(String name) {
            String v = vars.get(name);
            return v == null ? "" : v;
        }

        public double num(String name) {
            return parse(f(name));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parsePairs(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static void flatten(JsonObject o, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            if (v.isJsonObject()) {
                for (Map.Entry<String, JsonElement> in : v.getAsJsonObject().entrySet()) {
                    if (in.getValue().isJsonPrimitive() && !into.containsKey(in.getKey())) {
                        into.put(in.getKey(), in.getValue().getAsString());
                    }
                }
            }
        }
    }

    /** Text parts become fields; a file part becomes a field holding its file name. */
    static void parseMultipart(String text, String type, Map<String, String> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            into.put(name.group(1), file.find() ? file.group(1) : value);
        }
    }

    // ---- replies and shared helpers -----------------------------------------------------

    /** A reply with its own status code or a non-JSON body. */
    public static final class Reply {
        public final int code;
        public final byte[] body;
        public final String type;

        public Reply(int code, String body) {
            this(code, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    /** HTTP 401 for calls whose reply has no status field to carry a session error. */
    public static Reply unauthorized() {
        return new Reply(401, "");
    }

    /** An ordered JSON object from key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static Map<String, Object> reply(String response, String message) {
        return map("Response", response, "Message", message);
    }

    public static Map<String, Object> error(String message) {
        return reply("Error", message);
    }

    /** Amount text as the app shows it: "50", "52.5". */
    public static String num(double d) {
        BigDecimal b = BigDecimal.valueOf(Math.round(d * 1000.0) / 1000.0).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }

    public static double parse(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isNumber(String s) {
        return s != null && s.trim().matches("[0-9]+([.,][0-9]+)?") && parse(s) > 0;
    }
}
