package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (OAApi, MyUrlConnection, okhttputils and the public-opinion
 * service): plain HTTP on 127.0.0.1, state in memory seeded from seed.json, every answer computed
 * from the request and that state. Port 18080 (the app's server_url setting), or -Dstub.port.
 * Each area's endpoints live in one class listed in AREAS.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 18080;

    /** The endpoint classes, one per area. */
    static final List<Routes> AREAS = Arrays.<Routes>asList(new AccountRoutes(), new MeetingRoutes(),
            new CircleRoutes(), new MapStepsRoutes(), new HomeRoutes(), new MineRoutes(), new OrgRoutes(),
            new PublicityRoutes(), new FormRoutes(), new ImChatRoutes(), new ImContactRoutes());

    /** Answers one request; a String goes out as it is, a byte[] as a file, anything else as JSON. */
    public interface Handler {
        Object handle(Request request, State state) throws Exception;
    }

    /** Registers handlers by the path and selector values the app sends ("login_jsonp.php?type=username"). */
    public static final class Router {
        private final Map<String, List<Object[]>> byPath = new LinkedHashMap<>();

        public void on(String spec, Handler handler) {
            int q = spec.indexOf('?');
            String path = q < 0 ? spec : spec.substring(0, q);
            Map<String, String> selectors = Request.parseQuery(q < 0 ? "" : spec.substring(q + 1));
            byPath.computeIfAbsent(path, k -> new ArrayList<>()).add(new Object[]{spec, selectors, handler});
        }

        /** The most specific route whose selectors all match the request's query (or else form) values. */
        @SuppressWarnings("unchecked")
        Object[] match(Request r) {
            Object[] best = null;
            for (Object[] route : byPath.getOrDefault(r.path, new ArrayList<>())) {
                Map<String, String> sel = (Map<String, String>) route[1];
                boolean ok = true;
                for (Map.Entry<String, String> e : sel.entrySet()) {
                    ok &= e.getValue().equals(r.selector(e.getKey()));
                }
                if (ok && (best == null || sel.size() > ((Map<?, ?>) best[1]).size())) {
                    best = route;
                }
            }
            return best;
        }
    }

    private static HttpServer http;
    private static State state;

    /** Starts on -Dstub.port or 18080 with fresh state; a running server is kept. */
    public static synchronized State start() throws IOException {
        return start(Integer.getInteger("stub.port", DEFAULT_PORT));
    }

    public static synchronized State start(int port) throws IOException {
        if (http != null) {
            return state;
        }
        state = State.load();
        // a seeded photo names one of the files served here (file.php): stored, as uploads are, at this address
        for (com.google.gson.JsonObject u : state.table("users")) {
            if (!State.str(u, "photo").isEmpty()) {
                u.addProperty("photo", "http://127.0.0.1:" + port + "/file.php?name=" + State.str(u, "photo"));
            }
        }
        MeetingRoutes.openGroups(state);
        Router router = new Router();
        for (Routes area : AREAS) {
            area.register(router);
        }
        Gson gson = new Gson();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> answer(ex, router, gson));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return state;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static synchronized State state() {
        return state;
    }

    private static void answer(HttpExchange ex, Router router, Gson gson) throws IOException {
        int code = 200;
        String body;
        byte[] file = null;
        String type = "application/json; charset=utf-8";
        try {
            Request request = Request.parse(ex);
            Object[] route = router.match(request);
            if (route == null) {
                code = 404;
                body = "no stand-in endpoint for " + ex.getRequestURI();
            } else {
                Object result;
                synchronized (state) {
                    result = AccountRoutes.replaced(request, state) ? Collections.singletonMap("state", "-2")
                            : ((Handler) route[2]).handle(request, state);
                    state.counted((String) route[0]);
                }
                if (result instanceof byte[]) {
                    file = (byte[]) result;
                    body = "";
                    type = "application/octet-stream";
                } else if (result instanceof String) {
                    body = (String) result;
                    type = "text/html; charset=utf-8";
                } else {
                    body = gson.toJson(result);
                }
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = file != null ? file : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in until the process ends: java ... server.StubServer [port] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        start(port);
        System.out.println("server stand-in on http://127.0.0.1:" + port + "/");
    }
}
