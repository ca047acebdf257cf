package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Stand-in for the app's API server (the real one is not part of this program). The JDK's HTTP server and fastjson:
 * it runs in-process on 127.0.0.1 (a free port), answers the paths the app's Retrofit interfaces name under
 * {@code /v5_0/} with the app's envelope {@code {ret, text, data}}, from in-memory state that tests can read and set.
 * <p>
 * Each area keeps its routes and state in its own {@link Area} class, listed once in {@link #AREAS}. {@link #reset}
 * (done by {@link #start}) gives every area fresh state. The users are shared by all areas.
 */
public final class ApiServer {

    /** Every area of the server: one line each. */
    private static final List<Supplier<Area>> AREAS = new ArrayList<>();

    static {
        AREAS.add(SettingRoutes::new);
        AREAS.add(DatingRoutes::new);
        AREAS.add(ClassifyRoutes::new);
        AREAS.add(LinkRoutes::new);
        AREAS.add(RegisterRoutes::new);
        AREAS.add(HomePageRoutes::new);
        AREAS.add(MeetRoutes::new);
        AREAS.add(PostRoutes::new);
        AREAS.add(AccountRoutes::new);
    }

    /** An area: registers its routes with {@link #on} and keeps its state in its own fields. */
    public interface Area {
        void routes(ApiServer server);
    }

    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A user of the site, as the app's UserDataEntity reads it. */
    public static class User {
        public int user_id;
        public String username;
        public String phone;
        public String avatar = "";
        public String token;
        public int gender;
        public String birthday = "";
    }

    /** A call: its path under /v5_0/, its parameters (query, form or JSON body) and the calling user. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, Object> params;
        public final User user;

        Request(String method, String path, Map<String, Object> params, User user) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String param(String name) {
            Object value = params.get(name);
            return value == null ? null : String.valueOf(value);
        }

        public int intParam(String name, int defValue) {
            String value = param(name);
            return value == null || value.isEmpty() ? defValue : (int) Double.parseDouble(value);
        }
    }

    public static final String BASE = "/v5_0/";

    private static ApiServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    public final List<User> users = new ArrayList<>();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server once, then gives every area fresh state; the app's host setting goes to {@link #url}. */
    public static synchronized ApiServer start() {
        try {
            if (running == null) {
                running = new ApiServer();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running.reset();
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void reset() {
        routes.clear();
        areas.clear();
        users.clear();
        for (Supplier<Area> factory : AREAS) {
            Area area = factory.get();
            areas.put(area.getClass(), area);
            area.routes(this);
        }
    }

    /** Registers a route: a path under /v5_0/ as the Retrofit interface names it. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(0, "", data);
    }

    public static Map<String, Object> fail(int ret, String text) {
        return envelope(ret, text, null);
    }

    private static Map<String, Object> envelope(int ret, String text, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", ret);
        reply.put("text", text);
        reply.put("data", data);
        return reply;
    }

    public synchronized User addUser(String phone, String username) {
        User user = new User();
        user.user_id = users.size() + 1;
        user.phone = phone;
        user.username = username;
        user.token = UUID.randomUUID().toString();
        users.add(user);
        return user;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userById(int uid) {
        for (User user : users) {
            if (user.user_id == uid) {
                return user;
            }
        }
        return null;
    }

    private User userByToken(String authorization) {
        for (User user : users) {
            if (authorization != null && authorization.equals("Bearer " + user.token)) {
                return user;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, Object> params = new LinkedHashMap<>();
            query(exchange.getRequestURI().getRawQuery(), params);
            String text = read(exchange.getRequestBody());
            if (text.trim().startsWith("{")) {
                params.putAll(JSON.parseObject(text));
            } else {
                query(text, params);
            }
            synchronized (this) {
                Route route = path.startsWith(BASE) ? routes.get(path.substring(BASE.length())) : null;
                if (route == null) {
                    status = 404;
                    body = write(fail(404, "no route " + path));
                } else {
                    Request request = new Request(exchange.getRequestMethod(), path.substring(BASE.length()), params,
                            userByToken(exchange.getRequestHeaders().getFirst("Authorization")));
                    body = write(route.handle(request));
                }
            }
        } catch (Exception e) {
            status = 500;
            body = write(fail(500, String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every answer in full: an object met twice is written twice (no $ref), a null field as null. */
    private static String write(Object answer) {
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void query(String raw, Map<String, Object> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
