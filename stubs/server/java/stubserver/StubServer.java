// Stand-in server for the app's /xbx/api/ back end: JDK HTTP server, fastjson, state in memory seeded from /seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers /xbx/api/NAME with {"head":{"code":...,"message":...},"body":...} computed by the path's handler,
 * and serves the stored files under /xbx/files/ (the config's resourceUrl).
 * Run alone: main starts it on the port of system property stub.port (default 18080).
 */
public class StubServer implements HttpHandler {
    public static final String API = "/xbx/api/";
    public static final String FILES = "/xbx/files/";

    private static StubServer shared;

    private final Map<String, Handler> paths = new HashMap<>();
    private final State state = new State();
    private HttpServer server;

    public StubServer() {
        new AccountPaths().register(this);
        new ConfigPaths().register(this);
        new FilePaths().register(this);
        new HomePaths().register(this);
        new ProfilePaths().register(this);
        new JobPaths().register(this);
        new AttendancePaths().register(this);
        new MoneyPaths().register(this);
        new CommentPaths().register(this);
    }

    /**
     * The one server of the test run, on the port of system property stub.port (default 18080), so that the
     * address the app's classes were built with holds for the whole run. A test calls reset() for fresh state.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer();
            shared.start(Integer.getInteger("stub.port", 18080));
        } else {
            shared.claim();
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        s.start(Integer.getInteger("stub.port", 18080));
        System.out.println(s.url());
    }

    /** Seeds the state and listens on 127.0.0.1:port (0 = any free port). */
    public void start(int port) throws IOException {
        state.load();
        // Each Robolectric sandbox loads these classes anew; a server already listening in this JVM is taken over.
        Object running = port == 0 ? null : System.getProperties().get(holder(port));
        if (running instanceof HttpServer) {
            server = (HttpServer) running;
            claim();
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        System.getProperties().put(holder(port()), server);
    }

    private void claim() {
        server.removeContext("/");
        server.createContext("/", this);
    }

    /** Reloads the seed: every change and upload is forgotten. */
    public void reset() throws IOException {
        state.load();
    }

    public State state() {
        return state;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/xbx/api/" */
    public String url() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** Where stored files are served: the config's resourceUrl. */
    public String filesUrl() {
        return "http://127.0.0.1:" + port() + FILES;
    }

    /** Registers what answers /xbx/api/name. */
    public void path(String name, Handler handler) {
        paths.put(name, handler);
    }

    /** {"head":{"code":code,"message":message},"body":body}; an error has no body, which a list answer reads as well as an object one. */
    public static String envelope(String code, String message, Object body) {
        JSONObject head = new JSONObject(true);
        head.put("code", code);
        head.put("message", message == null ? "" : message);
        JSONObject env = new JSONObject(true);
        env.put("head", head);
        if (body != null) {
            env.put("body", body);
        }
        return JSON.toJSONString(env);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        synchronized (state) {
            if (uri.startsWith(FILES) && state.files.containsKey(uri.substring(FILES.length()))) {
                out = state.files.get(uri.substring(FILES.length()));
                type = uri.endsWith(".png") ? "image/png" : uri.endsWith(".jpg") ? "image/jpeg"
                        : "application/octet-stream";
            } else if (uri.startsWith(API) && paths.containsKey(uri.substring(API.length()))) {
                out = answer(paths.get(uri.substring(API.length())), new Request(exchange));
            } else {
                status = 404;
                out = envelope("404", "no such path: " + uri, null).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] answer(Handler handler, Request request) {
        String text;
        try {
            text = envelope("1000", "成功", handler.handle(request));
        } catch (ApiError e) {
            text = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            text = envelope("9999", "服务器错误: " + e, null);
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String holder(int port) {
        return "stubserver.running." + port;
    }
}
