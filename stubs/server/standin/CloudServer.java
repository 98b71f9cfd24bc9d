package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the watch cloud, a server that commands watches and is not rebuilt here: an
 * in-memory HTTP server (JDK httpserver + Gson) on 127.0.0.1 that answers the paths the app calls
 * in the shape its response classes read and keeps what the app posts, plus a Moquette MQTT broker
 * on the next port. start() points the app at both through the system property "watch.server".
 */
public final class CloudServer {
    private static CloudServer instance;

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    /** openid -> account (openid, accesstoken, phone, password, name, ...) */
    final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** imei -> device as DeviceInfo reads it */
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** openid -> imeis of the watches the account is bound to */
    final Map<String, List<String>> bindings = new ConcurrentHashMap<>();
    private HttpServer http;
    private Server broker;
    private final Properties brokerProps = new Properties();
    private final List<io.moquette.interception.InterceptHandler> brokerHandlers = new ArrayList<>();
    private int port;

    /** Starts the server and the broker once per JVM and returns them. */
    public static synchronized CloudServer start() throws IOException {
        if (instance == null) {
            CloudServer cloud = new CloudServer();
            cloud.open();
            instance = cloud;
        }
        System.setProperty("watch.server", "127.0.0.1:" + instance.port);
        return instance;
    }

    private void open() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            try {
                // the video servers take port + 2 and + 3 (VideoRoutes): they must be free too
                new ServerSocket(port + 2).close();
                new ServerSocket(port + 3).close();
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                Properties props = brokerProps;
                props.setProperty("host", "127.0.0.1");
                props.setProperty("port", String.valueOf(port + 1));
                props.setProperty("allow_anonymous", "true");
                props.setProperty("persistence_enabled", "false");
                props.setProperty("websocket_port", "disabled");
                broker = new Server();
                broker.startServer(new MemoryConfig(props));
                break;
            } catch (IOException | RuntimeException e) {
                // a port taken meanwhile (the broker reports it as a RuntimeException): try other ports
                if (http != null) http.stop(0);
                http = null;
                if (attempt > 5) throw e;
            }
        }
        http.createContext("/", this::handle);
        http.start();
        routes();
    }

    /** The paths the app calls, each answered from the in-memory state. */
    private void routes() {
        get("getway/accounts/([^/]+)/related-device", (req) -> {
            JsonObject account = authorized(req, req.path(1));
            if (account == null) return error(2003, "登录已失效，请重新登录");
            JsonObject body = ok();
            com.google.gson.JsonArray owned = new com.google.gson.JsonArray();
            for (String imei : bindings.getOrDefault(req.path(1), new ArrayList<>())) {
                owned.add(devices.get(imei));
            }
            body.add("ownedDevices", owned);
            body.add("chatGroupDevices", new com.google.gson.JsonArray());
            return body;
        });
        ChatRoutes.install(this);
        LoginRoutes.install(this);
        ContactRoutes.install(this);
        MineRoutes.install(this);
        HomeRoutes.install(this);
        AddDeviceRoutes.install(this);
        LocationRoutes.install(this);
        VideoRoutes.install(this);
        HealthRoutes.install(this);
        SettingRoutes.install(this);
        ProfileRoutes.install(this);
        MoreRoutes.install(this);
        OlderPagesRoutes.install(this);
        AgoraRoutes.install(this);
        JuphoonRoutes.install(this);
        JoinRoutes.install(this);
    }

    // ---- state set up by tests and by the start command ----

    /** A registered account; returns it with its openid and accesstoken. */
    public JsonObject addAccount(String phone, String password) {
        JsonObject account = new JsonObject();
        String openid = "oW" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        account.addProperty("openid", openid);
        account.addProperty("accesstoken", UUID.randomUUID().toString().replace("-", ""));
        account.addProperty("phone", phone);
        account.addProperty("password", password);
        account.addProperty("name", phone);
        accounts.put(openid, account);
        bindings.put(openid, new ArrayList<>());
        return account;
    }

    /** A watch bound to the account, with the account as its admin. */
    public JsonObject bindWatch(String openid, String imei, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("imei", imei);
        device.addProperty("openid", openid);
        device.addProperty("name", name);
        device.addProperty("phone", "");
        device.addProperty("groupid", "g" + imei);
        device.addProperty("identity", "admin");
        device.addProperty("sex", "boy");
        devices.put(imei, device);
        bindings.get(openid).add(imei);
        return device;
    }

    /** Makes the account's token invalid, as when it logs in elsewhere. */
    public void expireToken(String openid) {
        accounts.get(openid).addProperty("accesstoken", "expired-" + UUID.randomUUID());
    }

    public void publish(String topic, String json) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "standin");
    }

    /** The broker goes down, as when the phone cannot reach it. */
    public void stopBroker() {
        broker.stopServer();
    }

    /** The broker is back on its port, with the cloud's greetings. */
    public void startBroker() throws IOException {
        broker = new Server();
        broker.startServer(new MemoryConfig(brokerProps), brokerHandlers);
    }

    /** Calls listener with each topic an app subscribes to (the cloud's moment to greet a connecting app). */
    void whenSubscribed(java.util.function.Consumer<String> listener) {
        io.moquette.interception.InterceptHandler greeting = new io.moquette.interception.AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "standin-subscribe";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onSubscribe(io.moquette.interception.messages.InterceptSubscribeMessage msg) {
                listener.accept(msg.getTopicFilter());
            }
        };
        brokerHandlers.add(greeting);
        broker.addInterceptHandler(greeting);
    }

    public Collection<String> connectedClients() {
        List<String> ids = new ArrayList<>();
        broker.listConnectedClients().forEach(c -> ids.add(c.getClientID()));
        return ids;
    }

    // ---- plumbing ----

    JsonObject authorized(Request req, String openid) {
        return account(openid, req.param("accesstoken"));
    }

    /** The account of openid when token is its access token, else null. */
    JsonObject account(String openid, String token) {
        JsonObject account = openid == null ? null : accounts.get(openid);
        return account != null && account.get("accesstoken").getAsString().equals(token) ? account : null;
    }

    static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "success");
        return body;
    }

    static JsonObject error(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    void get(String path, Function<Request, JsonElement> handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Function<Request, JsonElement> handler) {
        routes.add(new Route("POST", path, handler));
    }

    void patch(String path, Function<Request, JsonElement> handler) {
        routes.add(new Route("PATCH", path, handler));
    }
    void delete(String path, Function<Request, JsonElement> handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        exchange.getRequestHeaders().forEach((k, v) -> params.put("header:" + k.toLowerCase(), v.get(0)));
        String body;
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(raw = in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        JsonElement answer = error(404, "no such path: " + path);
        int status = 404;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                answer = route.handler.apply(new Request(m, params, body, raw));
                status = 200;
                break;
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Request, JsonElement> handler;

        Route(String method, String path, Function<Request, JsonElement> handler) {
            this.method = method;
            this.pattern = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** One request: the path's groups, the query and form parameters, and the raw body. */
    public static final class Request {
        private final Matcher matcher;
        private final Map<String, String> params;
        final String body;
        /** the body's bytes as sent (multipart uploads) */
        final byte[] raw;

        Request(Matcher matcher, Map<String, String> params, String body, byte[] raw) {
            this.matcher = matcher;
            this.params = params;
            this.body = body;
            this.raw = raw;
        }

        String path(int group) {
            return matcher.group(group);
        }

        String param(String name) {
            return params.get(name);
        }
    }
}
