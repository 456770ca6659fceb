/*
 * Backend replacement: stands in for the app's server (api, files, updates, courses and video
 * hosts), which can't be had here. A JDK HttpServer on 127.0.0.1:80 and 443 (TLS) answering every
 * endpoint the app calls from its own in-memory state (Store), seeded from the files in
 * stubs/server/data.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes "/DSFApp/<path>" to the API handlers, wrapping their result in the app's envelope
 * {code, msg, data} (code 0 is success); any other path is a file: an upload kept in the store or
 * one of stubs/server/files. The API and the courseware (both sent with the driver's token) are
 * served over TLS only.
 */
public class BackendServer {
    public static final int SUCCESS = 0;
    public static final Path ROOT = Paths.get("stubs", "server");

    private static BackendServer running;

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    /**
     * An API endpoint: its data, or an ApiError.
     */
    interface Route {
        Object handle(Request request) throws Exception;
    }

    /**
     * A reply sent as it is, without the envelope.
     */
    static class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    private BackendServer(Store store) {
        this.store = store;
        UserApi.register(this);
        PunchApi.register(this);
        StatisticsApi.register(this);
        AlarmApi.register(this);
        CourseApi.register(this);
        InfoApi.register(this);
    }

    /**
     * Starts the server once; later calls return the running one.
     */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            BackendServer server = new BackendServer(new Store(ROOT.resolve("data")));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            for (HttpServer listener : new HttpServer[] {http, https}) {
                listener.createContext("/", server::handle);
                listener.setExecutor(Executors.newFixedThreadPool(8));
                listener.start();
            }
            running = server;
        }
        return running;
    }

    /**
     * TLS on 127.0.0.1:443 with the self-signed certificate of tls.p12 (the app's hosts; password
     * changeit), which the test JVMs are given as their trust store.
     */
    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(ROOT.resolve("tls.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            // An engine made now sets JSSE up with the JDK's own providers, before Robolectric puts
            // Conscrypt (the app's TLS) first.
            context.createSSLEngine();
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static Store store() {
        return running.store;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend replacement listening on 127.0.0.1:80 and 443");
    }

    void route(String path, Route handler) {
        routes.put(path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Route route = path.startsWith("/DSFApp/") ? routes.get(path.substring("/DSFApp/".length())) : null;
            if ((route != null || path.startsWith("/DSFApp/manager/download/api/ggkj/")) && !(exchange instanceof HttpsExchange)) {
                send(exchange, 403, "text/plain", "HTTPS only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null) {
                sendFile(exchange, path);
                return;
            }
            Object reply;
            try {
                Object data = route.handle(new Request(exchange));
                reply = data instanceof Raw ? ((Raw) data).body : envelope(SUCCESS, "成功", data);
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), e.data);
            }
            send(exchange, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject envelope(int code, String msg, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /**
     * Uploads first, then the files under stubs/server/files: videos under "/DSFAppUpload/",
     * courseware documents (for a known token) and course covers under their API paths, anything
     * else by its path after "/DSFApp/".
     */
    private void sendFile(HttpExchange exchange, String path) throws IOException {
        String name = path.replaceFirst("^/DSFApp/", "")
                .replaceFirst("^/DSFAppUpload/", "videos/")
                .replaceFirst("^manager/download/api/ggkj/", "courseware/")
                .replaceFirst("^manager/tkcxx/api/getXjfm$", "images/cover.png");
        if (name.startsWith("courseware/")) {
            try {
                store.driverByToken(new Request(exchange).param("token"));
            } catch (ApiError e) {
                send(exchange, 403, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] body = served(store, name);
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType(name), body);
        }
    }

    /**
     * An upload kept in the store, else one of stubs/server/files; null when neither has it.
     */
    static byte[] served(Store store, String name) throws IOException {
        byte[] body = store.file(name);
        Path file = ROOT.resolve("files").resolve(name).normalize();
        if (body == null && file.startsWith(ROOT.resolve("files")) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        return body;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (name.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A request's parameters (query string and form body) and its uploaded file.
     */
    class Request {
        final Map<String, String> params = new HashMap<>();
        String fileName;
        byte[] fileBytes;

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            params.putIfAbsent("token", exchange.getRequestHeaders().getFirst("Authorization"));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                readFilePart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /**
         * Takes the part named "file": its file name and its bytes.
         */
        private void readFilePart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("name=\"file\"");
            if (start < 0) {
                return;
            }
            int nameAt = text.indexOf("filename=\"", start) + 10;
            fileName = new String(text.substring(nameAt, text.indexOf('"', nameAt)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            int from = text.indexOf("\r\n\r\n", start) + 4;
            int to = text.indexOf("\r\n--" + boundary, from);
            fileBytes = text.substring(from, to).getBytes(StandardCharsets.ISO_8859_1);
        }

        String param(String key) {
            return params.get(key);
        }

        /**
         * A parameter the endpoint cannot do without.
         */
        String required(String key) {
            String value = params.get(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(400, "缺少参数" + key);
            }
            return value.trim();
        }

        int intParam(String key, int fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /**
         * The driver whose token the request carries; an unknown token is refused with 500.
         */
        JSONObject driver() {
            return store.driverByToken(params.get("token"));
        }

        JSONObject driverById() {
            return store.driver(required("jsyid"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
