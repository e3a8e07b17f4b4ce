package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had. A plain JDK HttpServer on the loopback
 * address answering the paths of com.bralevex.davai.api.APIServices (and the ticket service's
 * v2/tickets paths and the push-tracking path) from in-memory state ({@link State}), for runs and
 * tests. Every reply is computed from the request and that state.
 *
 * <p>Start it alone with {@link #main} (port argument, default 8080), or in-process with
 * {@link #start(int)} (port 0 picks a free port), then point the app's base URL at {@link #url()}.
 * A few stand-in-only paths under stub/ let a run or a test do what a user does outside the app:
 * read the last OTP sent to a phone (GET stub/last-otp?phone=..., or {@link #lastOtp}), approve
 * KYC, move an order along, mark a payment paid, change stock.
 *
 * <p>Errors use the app's ApiError shape (success false, message, code) with a 4xx status; a
 * missing or stale bearer token gets 401.
 */
public class Server {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final State state;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private Server(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        state.baseUrl = url();
        new Accounts(this);
        new Catalogue(this);
        new Carts(this);
        new Orders(this);
        new Addresses(this);
        new Kyc(this);
        new Notifications(this);
        new Club(this);
        new Tickets(this);
        new Wishlist(this);
        open("GET", "files/(.+)", r -> {
            byte[] b = state.files.get(r.p(1));
            if (b == null) throw fail(404, "File not found");
            return new Res(200, r.p(1).endsWith(".pdf") ? "application/pdf" : "application/octet-stream", b);
        });
        http.start();
    }

    /** Starts the stand-in on the loopback address, seeded from stubs/server/catalogue.json. */
    public static Server start(int port) throws IOException {
        return new Server(port, new State(dataFile()));
    }

    /** The data file: system property backend.data, else stubs/server/catalogue.json under the working directory. */
    public static Path dataFile() {
        return Paths.get(System.getProperty("backend.data", "stubs/server/catalogue.json"));
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last OTP sent to this phone, as its owner would read it in an SMS; null if none. */
    public String lastOtp(String phone) {
        synchronized (state) {
            return state.lastOtp.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in (in-memory) on " + s.url() + "  ready account: "
                + State.READY_PHONE + " / " + State.READY_PASSWORD);
    }

    // ---- routing ----------------------------------------------------------------------------

    /** A route that needs a valid bearer token; the path is a regex without the leading slash. */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    /** A route open without a token (pre-login calls, ticket service, stand-in controls). */
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void serve(HttpExchange ex) {
        Res res;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Req r = new Req(ex, state);
            synchronized (state) {
                res = dispatch(ex.getRequestMethod(), path, r);
            }
        } catch (Fail f) {
            res = json(f.status, error(f.getMessage(), f.code));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, error("Something went wrong", "server_error"));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            if (res.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(res.body); }
        } catch (IOException ignored) {
        } finally {
            ex.close();
        }
    }

    private Res dispatch(String method, String path, Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            r.m = m;
            if (route.auth) r.acc = authenticate(r);
            Object out = route.handler.handle(r);
            return out instanceof Res ? (Res) out : json(200, out);
        }
        throw pathKnown ? fail(405, "Method not allowed") : fail(404, "Not found: " + path);
    }

    private State.Account authenticate(Req r) {
        String h = r.header("Authorization");
        State.Session s = h != null && h.startsWith("Bearer ") ? state.accessTokens.get(h.substring(7).trim()) : null;
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            throw new Fail(401, "Given token not valid for any token type", "token_not_valid");
        }
        return s.account;
    }

    // ---- replies ----------------------------------------------------------------------------

    static class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Res json(int status, Object body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Thrown by a handler to answer with an ApiError body. */
    static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String message, String code) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static Fail fail(int status, String message) {
        return new Fail(status, message, status == 404 ? "not_found" : "invalid");
    }

    static Fail fail(int status, String message, String code) {
        return new Fail(status, message, code);
    }

    static Map<String, Object> error(String message, String code) {
        return o("success", false, "message", message, "code", code, "description", message);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object content) {
        return o("success", true, "message", "Success", "content", content);
    }

    static Map<String, Object> done(String message) {
        return o("success", true, "message", message);
    }

    /** A page of a list in the app's paging shape: count, total_pages, indexes, next/previous and the rows under key. */
    static Map<String, Object> page(List<?> all, int page, int limit, String key) {
        int size = Math.max(limit, 1), pages = Math.max(1, (all.size() + size - 1) / size), p = Math.max(page, 1);
        int from = Math.min((p - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return o("count", all.size(), "total_pages", pages, "start_index", from + 1, "end_index", to,
                "previous_page", p > 1 ? p - 1 : null, "next_page", p < pages ? p + 1 : null, key, all.subList(from, to));
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- requests ---------------------------------------------------------------------------

    /** One request: path groups, query, JSON body or multipart parts, and the caller's account. */
    static class Req {
        final HttpExchange ex;
        final State st;
        final byte[] raw;
        final Map<String, String> query = new HashMap<>();
        Matcher m;
        State.Account acc;
        private JsonObject body;
        private Map<String, Part> parts;

        Req(HttpExchange ex, State st) throws IOException {
            this.ex = ex;
            this.st = st;
            raw = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String p(int group) {
            return m.group(group);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String q(String key) {
            return query.get(key);
        }

        int qi(String key, int def) {
            try {
                return Integer.parseInt(query.get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        JsonObject body() {
            if (body == null) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = s.isEmpty() ? null : JsonParser.parseString(s);
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        private JsonElement el(String key) {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? null : e;
        }

        String s(String key) {
            JsonElement e = el(key);
            return e == null ? null : e.getAsString().trim();
        }

        /** A required text field: 400 with "Please enter <what>" when it is missing or blank. */
        String need(String key, String what) {
            String v = s(key);
            if (v == null || v.isEmpty()) throw fail(400, "Please enter " + what);
            return v;
        }

        Integer i(String key) {
            JsonElement e = el(key);
            return e == null ? null : e.getAsInt();
        }

        Double d(String key) {
            JsonElement e = el(key);
            return e == null ? null : e.getAsDouble();
        }

        boolean b(String key) {
            JsonElement e = el(key);
            return e != null && e.getAsBoolean();
        }

        JsonArray a(String key) {
            JsonElement e = el(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** Multipart form parts by name. */
        Map<String, Part> parts() {
            if (parts == null) parts = Part.parse(header("Content-Type"), raw);
            return parts;
        }

        String part(String name) {
            Part p = parts().get(name);
            return p == null ? null : new String(p.data, StandardCharsets.UTF_8).trim();
        }
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, fileName, type;
        byte[] data;

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> out = new LinkedHashMap<>();
            int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (bi < 0) throw fail(400, "Expected a multipart form");
            byte[] delim = ("--" + contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headEnd);
                if (headEnd < 0 || next < 0) break;
                Part p = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-type:")) p.type = line.substring(13).trim();
                    if (lower.startsWith("content-disposition:")) {
                        p.name = attr(line, "name");
                        p.fileName = attr(line, "filename");
                    }
                }
                p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                if (p.name != null) out.put(p.name, p);
                pos = next;
            }
            return out;
        }

        private static String attr(String line, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
