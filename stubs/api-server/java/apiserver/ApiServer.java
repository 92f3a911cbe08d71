// Stand-in for the catalogue's REST API server and the splash screen's config address (see the
// class comment).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the catalogue's REST API server (the one connection.API talks to) and for the
 * remote-config address the splash screen fetches. It serves the data in stubs/api-server/data.json
 * (or the file named by the system property "api.server.data"), keeps users, comments and devices
 * in memory while it runs, draws a small PNG for any image path and builds a small zip for any
 * item's download file. It listens on 127.0.0.1 only.
 *
 * Endpoints (JSON unless noted):
 *   GET  /home                                  topics and featured items
 *   POST /news            body SearchBody       paged, filtered, sorted items
 *   GET  /news_details?id=                      one item, its topics, gallery and related items
 *   GET  /topics?page=&count=&q=                paged topics
 *   GET  /topic_names                           every topic's id and name
 *   GET  /comments?page=&count=&news_id=        paged comments of an item
 *   POST /add_comment     body CommentBody      code SUCCESS / EXIST / FAILED
 *   POST /login           form email, password, device_id    code SUCCESS / FAILED
 *   POST /register        multipart id, name, email, notif_device, password, avatar   code SUCCESS / EXIST / FAILED
 *   GET  /info?version_code=                    info.active
 *   POST /register_device body DeviceInfo
 *   GET  /config                                the remote config (sku, trial)
 *   GET  /uploads/...  or any *.png/*.jpg path  image/png
 *   GET  /files/...                             application/zip, an item's download
 *
 * Start: java -cp <classes>:<gson jar> apiserver.ApiServer [port]   (default 8080; 0 picks a free port)
 */
public class ApiServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean verbose;

    private ApiServer(int port, Path dataFile) throws IOException {
        store = new Store(dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 = a free one) with the default data file. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, Paths.get(System.getProperty("api.server.data", "stubs/api-server/data.json")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to use as the app's api.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        api.verbose = true;
        System.out.println("API stand-in listening on " + api.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();

            if (path.startsWith("uploads/") || path.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
                byte[] uploaded = store.avatar(path.substring(path.lastIndexOf('/') + 1));
                send(ex, 200, "image/png", uploaded != null ? uploaded : Png.forPath(path));
                return;
            }
            if (path.startsWith("files/")) {
                String title = store.titleForFile(path);
                if (title == null) {
                    json(ex, 404, Store.failed("no such file"));
                } else {
                    ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + path.substring(6) + "\"");
                    send(ex, 200, "application/zip", pack(title));
                }
                return;
            }

            switch (method + " " + path) {
                case "GET home":
                    json(ex, 200, store.home(host));
                    break;
                case "POST news":
                    json(ex, 200, store.search(jsonBody(ex), host));
                    break;
                case "GET news_details":
                    json(ex, 200, store.details(parseLong(query.get("id")), host));
                    break;
                case "GET topics":
                    json(ex, 200, store.topics(parseInt(query.get("page"), 1), parseInt(query.get("count"), 20), query.get("q")));
                    break;
                case "GET topic_names":
                    json(ex, 200, store.topicNames());
                    break;
                case "GET comments":
                    json(ex, 200, store.comments(parseLong(query.get("news_id")), parseInt(query.get("page"), 1), parseInt(query.get("count"), 20)));
                    break;
                case "POST add_comment":
                    json(ex, 200, store.addComment(jsonBody(ex)));
                    break;
                case "POST login": {
                    Map<String, String> f = form(new String(body(ex), StandardCharsets.UTF_8));
                    json(ex, 200, store.login(f.get("email"), f.get("password"), f.get("device_id")));
                    break;
                }
                case "POST register": {
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    json(ex, 200, store.register(Multipart.parse(type == null ? "" : type, body(ex))));
                    break;
                }
                case "GET info": {
                    String code = query.get("version_code");
                    json(ex, 200, code == null ? Store.failed("version_code required") : store.info(parseInt(code, 0)));
                    break;
                }
                case "POST register_device":
                    json(ex, 200, store.registerDevice(jsonBody(ex)));
                    break;
                case "GET config":
                    json(ex, 200, store.config());
                    break;
                default:
                    json(ex, 404, Store.failed("unknown endpoint " + method + " /" + path));
            }
        } catch (RuntimeException e) {
            json(ex, 400, Store.failed(String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static JsonObject jsonBody(HttpExchange ex) throws IOException {
        String text = new String(body(ex), StandardCharsets.UTF_8);
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** Parses a query string or a form-urlencoded body. */
    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int parseInt(String s, int fallback) {
        if (s == null) return fallback;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long parseLong(String s) {
        if (s == null) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A minimal add-on package: a zip holding a manifest with the item's title. */
    private static byte[] pack(String title) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            JsonObject header = new JsonObject();
            header.addProperty("name", title);
            JsonObject manifest = new JsonObject();
            manifest.addProperty("format_version", 2);
            manifest.add("header", header);
            zip.write(manifest.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
