// Stand-in for the shop's backend (test and start-up use only). The real GraphQL endpoint, REST
// services and sign-in service cannot be reached from here; this small server on 127.0.0.1 answers
// the same requests, in the shapes the app's Apollo classes and Gson models read, from a small data
// file (catalogue.json) and in-memory state per account and session.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Starts and stops the stand-in server. The port comes from the system property
 * {@code stub.server.port} (default 8089); the server listens on 127.0.0.1 only.
 */
public final class StubServer {

    public static final String PORT_PROPERTY = "stub.server.port";
    public static final int DEFAULT_PORT = 8089;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static Store store;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in backend listening on " + baseUrl());
    }

    /** Starts the server once per JVM; later calls do nothing while it runs. */
    public static synchronized void start() {
        if (server != null) return;
        int port = port();
        try {
            store = new Store("http://127.0.0.1:" + port);
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not listen on 127.0.0.1:" + port, e);
        }
    }

    /** Stops the server and drops all in-memory state. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        store = null;
        Store.clock = Clock.systemUTC();
    }

    /**
     * Sets the clock the stand-in's slots, bookings, orders and deliveries run by, as the backend's
     * would read at another time (an order booked days before its slot, then its delivery day);
     * null, or stop(), puts the system clock back.
     */
    public static void setClock(Clock clock) {
        Store.clock = clock == null ? Clock.systemUTC() : clock;
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** What the ad service has received (clicks, impressions, orders) in arrival order, each as its fields. */
    public static List<Map<String, Object>> adEvents() {
        Store s;
        synchronized (StubServer.class) {
            s = store;
        }
        if (s == null) return new ArrayList<>();
        synchronized (s) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : s.adEvents) out.add(new LinkedHashMap<>(e));
            return out;
        }
    }

    /** Lets every access token issued so far lapse, as its hour would (refresh tokens stay valid). */
    public static void expireAccessTokens() {
        Store s;
        synchronized (StubServer.class) {
            s = store;
        }
        if (s == null) return;
        synchronized (s) {
            for (Store.Token t : s.tokens.values()) {
                if (!t.refresh) t.expiresAt = System.currentTimeMillis() - 1;
            }
        }
    }

    /** Lets every slot reservation of a trolley run out, as its minutes would: the next request frees the slots. */
    public static void expireSlotReservations() {
        Store s;
        synchronized (StubServer.class) {
            s = store;
        }
        if (s == null) return;
        synchronized (s) {
            String past = LocalDateTime.now(Store.clock).minusMinutes(1).format(Store.ISO);
            for (Store.Order o : s.orders.values()) {
                if (o.slot != null && "TROLLEY".equals(o.status)) o.slot.put("expiryDateTime", past);
            }
        }
    }

    /** The reset link mailed for the last reset request of this address (the mail itself is the host's part), or null. */
    public static String resetLink(String email) {
        Store s;
        synchronized (StubServer.class) {
            s = store;
        }
        if (s == null) return null;
        synchronized (s) {
            Store.Account a = s.findByEmail(email);
            String token = null;
            for (Map.Entry<String, String> e : s.resetTokens.entrySet()) {
                if (a != null && e.getValue().equals(a.customerId)) token = e.getKey();
            }
            return token == null ? null : "https://www.shop.example/ecom/reset-password?token=" + token;
        }
    }

    /** What this address's trolley holds: each line's quantity by line number, in the order added. */
    public static Map<String, Double> trolleyQuantities(String email) {
        Store s;
        synchronized (StubServer.class) {
            s = store;
        }
        Map<String, Double> out = new LinkedHashMap<>();
        if (s == null) return out;
        synchronized (s) {
            Store.Account a = s.findByEmail(email);
            if (a != null) for (Store.Line l : s.trolley(a).lines.values()) out.put(l.lineNumber, l.quantity);
            return out;
        }
    }

    public static int port() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    /** The base URL every service answers under, ending in a slash. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- requests and answers

    /** One incoming request, read whole. */
    static final class Request {
        String method;
        String path;            // without the leading slash and without the query
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, List<String>> headers;
        String body;

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** The token of an "Authorization: Bearer ..." header, or null. */
        String bearer() {
            String h = header("Authorization");
            // The loyalty services take the same access token in the x-wtr-token header, unprefixed.
            if (h == null && header("x-wtr-token") != null) h = "Bearer " + header("x-wtr-token");
            if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String token = h.substring(7).trim();
            return token.isEmpty() || token.equals("unauthenticated") ? null : token;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            if (body == null || body.isBlank()) return new LinkedHashMap<>();
            Object parsed = GSON.fromJson(body, Object.class);
            return parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();
        }

        Object jsonValue() {
            if (body == null || body.isBlank()) return null;
            return GSON.fromJson(body, Object.class);
        }

        Map<String, String> form() {
            return parseQuery(body == null ? "" : body);
        }
    }

    /** An answer: status, content type, body and extra headers. */
    static final class Response {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        static Response json(int status, Object value) {
            Response r = new Response();
            r.status = status;
            r.body = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Response json(Object value) {
            return json(200, value);
        }

        static Response empty(int status) {
            Response r = new Response();
            r.status = status;
            return r;
        }

        static Response text(int status, String contentType, String text) {
            Response r = new Response();
            r.status = status;
            r.contentType = contentType;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    /** A refused request: its HTTP status and message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = read(exchange);
            response = route(request);
        } catch (ApiError e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            response = Response.json(e.status, error);
        } catch (RuntimeException e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", "INTERNAL_ERROR");
            error.put("message", String.valueOf(e));
            response = Response.json(500, error);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        boolean noBody = response.status == 204 || response.body.length == 0;
        exchange.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        r.path = path.startsWith("/") ? path.substring(1) : path;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) r.query = parseQuery(rawQuery);
        r.headers = exchange.getRequestHeaders();
        try (InputStream in = exchange.getRequestBody()) {
            r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return r;
    }

    private static Response route(Request r) {
        Store s = store;
        if (s == null) throw new ApiError(503, "STOPPED", "server stopped");
        String p = r.path;
        if (p.equals("graphql") || p.endsWith("/graphql") || p.startsWith("graphql/") || p.contains("/graphql/")) {
            return GraphQl.handle(s, r);
        }
        if (p.contains("oauth2/")) return OAuth.handle(s, r);
        if (p.startsWith("images/")) return Images.png();
        if (p.startsWith("bazaarvoice/")) return Reviews.handle(s, r);
        return Rest.handle(s, r);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = decode(eq < 0 ? part : part.substring(0, eq));
            String value = eq < 0 ? "" : decode(part.substring(eq + 1));
            out.put(key, value);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- small JSON helpers

    /** A map from alternating keys and values, keeping their order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) out.add(o);
        return out;
    }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return String.valueOf(o);
    }

    static Integer integer(Object o) {
        if (o == null) return null;
        if (o instanceof Number n) return n.intValue();
        String s = o.toString().trim();
        if (s.isEmpty()) return null;
        return (int) Double.parseDouble(s);
    }

    static Double dbl(Object o) {
        if (o == null) return null;
        if (o instanceof Number n) return n.doubleValue();
        return Double.parseDouble(o.toString());
    }

    static boolean bool(Object o) {
        return o instanceof Boolean b ? b : o != null && Boolean.parseBoolean(o.toString());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> arr(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
