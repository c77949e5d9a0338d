/*
 * Stand-in for the app's back ends, which can't be reached from here: one HTTP server on the
 * JDK's own com.sun.net.httpserver, routing by path alone (the app's hosts differ, their paths
 * don't clash), keeping its data in memory, seeded from data/seed.json. Each area's endpoints are
 * in one Routes class. Run alone: java stubserver.StubServer [port]; in tests: StubServer.start(0).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: reads the request, answers a JSON-able object, a String (HTML) or bytes. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** The endpoints of one area. */
    public interface Routes {
        void register(StubServer server);
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        store = Store.seeded();
        for (Routes area : new Routes[]{new CoreRoutes(), new CrmRoutes(), new CrmDetailsRoutes(), new BuyerRoutes(), new HomeOpenRoutes(),
                new RemoveRoutes(), new MarketingRoutes(), new RefmeRoutes(), new IdeaRoutes(), new CommsRoutes()}) {
            area.register(this);
        }
        route("/uploads/", req -> file(req.path));
    }

    /** Serves path with handler; a path ending in "/" serves everything under it. Answers the handler it replaced. */
    public Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    public synchronized String keepFile(Req req, String name, byte[] data) {
        String path = "/uploads/" + (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return req.origin() + path;
    }

    /** The user a request comes from: by its TOKEN header or token field, else its user_id field. */
    public JsonObject user(Req req) {
        String token = req.header("TOKEN").isEmpty() ? req.param("token") : req.header("TOKEN");
        JsonObject session = store.find("sessions", "token", token);
        return store.find("users", "user_id", session != null ? session.get("user_id").getAsString() : req.param("user_id"));
    }

    /** {"status": status, "info": [info]}, the answer most endpoints give. */
    public static JsonObject answer(Object status, JsonElement info) {
        JsonObject answer = new JsonObject();
        answer.add("status", GSON.toJsonTree(status));
        if (!info.isJsonArray()) {
            JsonArray one = new JsonArray();
            one.add(info);
            info = one;
        }
        answer.add("info", info);
        return answer;
    }

    /** {"status": status, "info": text}, the answer of endpoints that say in one line what they did. */
    public static JsonObject message(int status, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("info", text);
        return answer;
    }

    /** Now, as the store keeps dates. */
    public static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    /** The origin to give the app as the "slp.server" setting. */
    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            handler = routes.get(prefix + "/");
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(exchange);
            Handler handler = find(req.path);
            Object answer = handler == null ? null : handler.handle(req);
            if (answer == null) {
                code = 404;
                System.err.println("stub: nothing at " + exchange.getRequestMethod() + " " + req.path);
                body = "{\"status\":\"false\"}".getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                type = "application/octet-stream";
                body = (byte[]) answer;
            } else if (answer instanceof String) {
                type = "text/html; charset=utf-8";
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else {
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = ("{\"status\":\"false\",\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // Each answer closes its connection, so the app's calls never share a kept-alive connection
        // of the JDK's server (a request on one was once seen left unanswered).
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + server.origin());
    }
}
