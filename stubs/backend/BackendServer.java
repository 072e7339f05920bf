// Stand-in for the app's backend server (the hosts in DomainConfig): a small HTTP server on 127.0.0.1 that answers the
// app's form posts and GETs in the JSON shapes that its response beans read, from the in-memory state in BackendState.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One call: the form and query fields, the uploaded files, and the account that uid and token name (or null). */
    public static final class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public BackendState.Account user;

        Call(String path) {
            this.path = path;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A handler answers a call with the whole JSON body (built by BackendState.ok / fail). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, Route> openRoutes = new HashMap<>();
    private final BackendState state = new BackendState();
    private HttpServer server;

    public BackendServer() {
        AccountApi.register(this);
        LiveApi.register(this);
        SocialApi.register(this);
    }

    /** The server's state, for tests that look at or arrange what it holds. */
    public BackendState state() {
        return state;
    }

    /** A path that needs a logged-in account (uid and token). */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** A path that answers without a login. */
    void open(String path, Route route) {
        routes.put(path, route);
        openRoutes.put(path, route);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        state.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL that backend.url should name, once started. */
    public String url() {
        return state.baseUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(path);
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, call);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), call.params);
            }
            if (path.startsWith(BackendState.FILES)) {
                byte[] file = state.files.get(path.substring(BackendState.FILES.length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            String key = !routes.containsKey(path) && path.length() > 1 && path.endsWith("/")
                    ? path.substring(0, path.length() - 1) : path;
            Route route = routes.get(key);
            if (route == null) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    // The web pages (h5, event, news) that the app opens in a WebView: a plain page naming the path.
                    String page = "<html><head><meta charset=\"utf-8\"></head><body><p>" + path + "</p></body></html>";
                    send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                } else {
                    log("no handler for " + path);
                    sendJson(exchange, BackendState.fail(0, "unknown path " + path));
                }
                return;
            }
            Object answer;
            synchronized (state) {
                call.user = state.session(call.get("uid"), call.get("token"));
                if (call.user == null && !openRoutes.containsKey(key)) {
                    answer = BackendState.fail(-1, "请先登录");
                } else {
                    answer = route.handle(call);
                }
            }
            sendJson(exchange, answer);
        } catch (IllegalArgumentException e) {
            sendJson(exchange, BackendState.fail(0, e.getMessage()));
        } catch (Throwable t) {
            log("error: " + t);
            sendJson(exchange, BackendState.fail(0, String.valueOf(t)));
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, Object answer) throws IOException {
        // An answer with "error" is the Qiniu upload's refusal, which goes out with an HTTP error status.
        send(exchange, answer instanceof Map && ((Map<?, ?>) answer).containsKey("error") ? 401 : 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static String toJson(Object value) {
        return GSON.toJson(value);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart form: plain parts go to params, parts with a filename to files (by field name). */
    private static void parseMultipart(byte[] body, String contentType, Call call) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, marker, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    call.files.put(name, data);
                } else {
                    call.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Starts the server (port from the first argument, else backend.port, else 0) and prints its URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0);
        BackendServer server = new BackendServer();
        server.start(port);
        System.out.println(server.url());
    }
}
