package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server, which can't be had here: a small in-memory HTTP server on
 * 127.0.0.1, seeded from seed.json beside it. It answers {"ret", "msg", "content"} as the app parses
 * it and does the work from each request (see Accounts for the account endpoints). Start it with
 * {@code main [port]}, or in-process with {@link #start(int)}; the app reaches it through the
 * hb_lass.server setting.
 */
public class ApiServer {

    public static final int OK = 200;
    public static final int NEED_LOGIN = 401;
    public static final int NO_DATA = 404;
    public static final int REFUSED = 400;

    static final Gson GSON = new Gson();

    /** One request: its path after /index.php/, its query, form and multipart fields, headers and files. */
    public static class Req {
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public HttpExchange exchange;

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }

    /** An endpoint: answers a request with a reply built by {@link #ok} or {@link #fail}. */
    public interface Endpoint {
        Object answer(Req req) throws Exception;
    }

    public final String origin;
    final HttpServer http;
    final JsonObject seed;
    public final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    final Accounts accounts;
    public final Lessons lessons;
    public final UserCenter userCenter;

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        accounts = new Accounts(this);
        new Home(this);
        new Media(this);
        lessons = new Lessons(this);
        userCenter = new UserCenter(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 for a free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** Logs an account in and returns its new token (for tests that start behind the login screen). */
    public String login(String mobile, String password) {
        Accounts.Account account = accounts.byMobile.get(mobile);
        if (account == null || !account.password.equals(password)) throw new IllegalArgumentException(mobile);
        return accounts.issueToken(account);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("API stand-in listening on " + server.origin);
    }

    public static Map<String, Object> ok(String msg, Object content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", OK);
        reply.put("msg", msg);
        reply.put("content", content);
        return reply;
    }

    public static Map<String, Object> fail(int ret, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", ret);
        reply.put("msg", msg);
        reply.put("content", "");
        return reply;
    }

    /** An HTML page, for the app's WebViews; an endpoint's reply of this form is sent as text/html. */
    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    /** Reads a data file beside the server (on its class path), e.g. "home.json". */
    public JsonObject data(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/" + name)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** The absolute URL of a path this server serves, e.g. "/img/banner1.png". */
    public String url(String path) {
        return origin + path;
    }

    /** The rows of a 1-based page of the given size, or null past the end (answer {@link #noData()}). */
    public static <T> List<T> page(List<T> rows, String page, int size) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        int from = (number - 1) * size;
        if (from >= rows.size()) return null;
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    public static Map<String, Object> noData() {
        return fail(NO_DATA, "暂无数据");
    }

    /** Files the server serves itself, e.g. captcha images, by path. */
    final Map<String, byte[]> served = new HashMap<>();

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file = served.get(path);
            if (file == null && path.startsWith("/img/")) {
                file = placeholderImage();
            }
            if (file != null) {
                send(exchange, 200, "image/png", file);
                return;
            }
            Req req = parse(exchange);
            Endpoint endpoint = endpoints.get(req.path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply = endpoint.answer(req);
            String body = reply instanceof String ? (String) reply : GSON.toJson(reply);
            String type = body.startsWith("<!DOCTYPE") ? "text/html" : "application/json";
            send(exchange, 200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    byte[] placeholderImage() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/placeholder.png")) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.exchange = exchange;
        String path = exchange.getRequestURI().getPath();
        int index = path.indexOf("/index.php/");
        req.path = index >= 0 ? path.substring(index + "/index.php/".length()) : path.substring(1);
        decodeForm(exchange.getRequestURI().getRawQuery(), req.params);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2) req.cookies.put(kv[0], kv[1]);
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body.toByteArray(), type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            decodeForm(body.toString(StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}
