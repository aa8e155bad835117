package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's business server: a plain HTTP server on 127.0.0.1 that answers the
 * envelope {"status":0,"msg":"...","data":...} the app reads. What the app sends is kept in memory
 * ({@link State}, seeded from stubs/server/seed.json) and every answer is computed from that state and
 * the request. Each area of the app registers its endpoints from its own file ({@link Area}).
 *
 * Started alone: mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=standin.server.StandInServer -Dport=8080 (see README, "Stand-in backend server").
 */
public final class StandInServer {

    /** Business codes the app reacts to (ServerStatusInterceptor, ErrorStatusReceiver, NetSubscriber). */
    public static final int OK = 0;
    public static final int NOT_LOGGED_IN = 30001;
    public static final int TOKEN_EXPIRED = 30002;
    public static final int BLACK_LIST = 30003;
    /** The stand-in's own refusals; the app only tells 0 from the rest and shows msg. */
    public static final int BAD_REQUEST = 40001;
    public static final int WRONG_PASSWORD = 40002;
    public static final int WRONG_CODE = 40003;
    public static final int NOT_FOUND = 40004;
    public static final int TAKEN = 40009;

    /** Settings: read from system properties by main(), changeable at run time by tests. */
    public static final class Settings {
        /** Lifetime of an access token issued to a user, in seconds (tourist tokens do not expire). */
        public volatile long tokenLifetimeSeconds = 7200;
        /** exp_threshold handed out with each token pair (TokenManager schedules its refresh from it). */
        public volatile float tokenThreshold = 0.5f;
        /** Newest app version, compared with the version /v1/version/upgrade is asked about. */
        public volatile String newestVersion = "2.5.2";
        /** Whether updating to the newest version is forced (is_force "1"). */
        public volatile boolean forceUpdate = false;
        /** Print one line per request on stdout. */
        public volatile boolean log = false;
        public volatile String seedFile = "stubs/server/seed.json";
        public volatile String privateKeyFile = "stubs/server/rsa_private_key.pkcs8.b64";

        /** -DtokenLifetime (s), -DtokenThreshold, -DnewestVersion, -DforceUpdate, -Dlog, -DseedFile, -DprivateKeyFile. */
        public static Settings fromSystemProperties() {
            Settings s = new Settings();
            s.tokenLifetimeSeconds = Long.parseLong(System.getProperty("tokenLifetime", String.valueOf(s.tokenLifetimeSeconds)));
            s.tokenThreshold = Float.parseFloat(System.getProperty("tokenThreshold", String.valueOf(s.tokenThreshold)));
            s.newestVersion = System.getProperty("newestVersion", s.newestVersion);
            s.forceUpdate = Boolean.parseBoolean(System.getProperty("forceUpdate", String.valueOf(s.forceUpdate)));
            s.log = Boolean.parseBoolean(System.getProperty("log", "true"));
            s.seedFile = System.getProperty("seedFile", s.seedFile);
            s.privateKeyFile = System.getProperty("privateKeyFile", s.privateKeyFile);
            return s;
        }
    }

    /** One area of the app: registers its endpoints with get/post/delete. */
    public interface Area {
        void register(StandInServer server);
    }

    /** Answers one request; throws {@link Fail} to refuse it. */
    public interface Handler {
        Reply handle(Call call);
    }

    /** What a handler answers: the envelope (status, msg, data), or a raw text body. */
    public static final class Reply {
        final int http;
        final int status;
        final String msg;
        final Object data;
        final String raw;
        byte[] bytes;

        private Reply(int http, int status, String msg, Object data, String raw) {
            this.http = http;
            this.status = status;
            this.msg = msg;
            this.data = data;
            this.raw = raw;
        }

        public static Reply ok(Object data) {
            return new Reply(200, OK, "success", data, null);
        }

        public static Reply ok(Object data, String msg) {
            return new Reply(200, OK, msg, data, null);
        }

        public static Reply fail(int status, String msg) {
            return new Reply(200, status, msg, null, null);
        }

        /** A refusal that carries data (the app reads e.g. a result code from it). */
        public static Reply fail(int status, String msg, Object data) {
            return new Reply(200, status, msg, data, null);
        }

        public static Reply http(int http, int status, String msg) {
            return new Reply(http, status, msg, null, null);
        }

        /** A body that is not the envelope (the app reads a few answers as plain String). */
        public static Reply raw(String text) {
            return new Reply(200, OK, null, null, text);
        }

        /** A body of bytes of this content type (pictures). */
        public static Reply bytes(String contentType, byte[] data) {
            Reply r = new Reply(200, OK, contentType, null, "");
            r.bytes = data;
            return r;
        }
    }

    /** A refusal: answered as the envelope with this status and msg. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = Call.normalise(path).substring(1).split("/");
            this.handler = handler;
        }

        /** Path parameters when the path matches ({name} segments), else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Settings settings;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer() throws IOException {
        this(new Settings());
    }

    public StandInServer(Settings settings) throws IOException {
        this.settings = settings;
        this.state = new State(settings);
        new StartArea(state).register(this);
        new LoginArea(state).register(this);
        new HomeArea(state).register(this);
        new CourseArea(state).register(this);
        new OrderArea(state).register(this);
        new StudentArea(state).register(this);
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    public void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started at " + baseUrl());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized String baseUrl() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Settings settings() {
        return settings;
    }

    public State state() {
        return state;
    }

    /** The last SMS code "sent" to this phone number (digits as the app typed them), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCode(phone);
        }
    }

    /** The last e-mail code "sent" to this address, or null. */
    public String lastMailCode(String email) {
        synchronized (state) {
            return state.mailCode(email);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod();
        String path = Call.normalise(exchange.getRequestURI().getRawPath());
        try {
            Call call = new Call(exchange, path, state);
            reply = dispatch(call);
        } catch (Fail f) {
            reply = Reply.fail(f.status, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.http(500, 500, "stand-in server error: " + e);
        }
        if (settings.log) {
            System.out.println("[stand-in] " + method + " " + path + " -> "
                    + (reply.raw != null ? "raw text" : reply.status + " " + reply.msg));
        }
        byte[] body;
        if (reply.bytes != null) {
            body = reply.bytes;
            exchange.getResponseHeaders().set("Content-Type", reply.msg);
        } else if (reply.raw != null) {
            body = reply.raw.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        } else {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", reply.status);
            envelope.addProperty("msg", reply.msg);
            envelope.add("data", GSON.toJsonTree(reply.data));
            body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.getResponseHeaders().set("currentServerTime", String.valueOf(System.currentTimeMillis()));
        exchange.sendResponseHeaders(reply.http, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(Call call) {
        String[] segments = call.path.substring(1).split("/");
        boolean otherMethod = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(segments);
            if (params == null) {
                continue;
            }
            if (!route.method.equals(call.method)) {
                otherMethod = true;
                continue;
            }
            call.pathParams.putAll(params);
            // One request at a time changes the state.
            synchronized (state) {
                try {
                    return route.handler.handle(call);
                } catch (Fail f) {
                    return Reply.fail(f.status, f.getMessage());
                }
            }
        }
        if (otherMethod) {
            return Reply.http(405, 405, "The stand-in server does not answer " + call.method + " " + call.path);
        }
        return Reply.http(404, 404, "The stand-in server has no endpoint " + call.method + " " + call.path);
    }

    /** Starts the server alone: -Dport (default 8080) or the first argument, plus the settings above. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        final StandInServer server = new StandInServer(Settings.fromSystemProperties());
        String url = server.start(port);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        Settings s = server.settings();
        System.out.println("[stand-in] listening at " + url + " (token lifetime " + s.tokenLifetimeSeconds
                + " s, newest version " + s.newestVersion + (s.forceUpdate ? ", forced" : "") + ")");
        System.out.println("[stand-in] seed account: " + server.state().seedAccountSummary());
        stopped.await();
    }
}
