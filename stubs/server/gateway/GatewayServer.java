package gateway;

import app.util.Codec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's API gateway: an HTTP server on 127.0.0.1 with in-memory state. A POST
 * body is the Codec-encoded JSON {path, params}; the reply is Codec-encoded {status, msg, data}.
 * A GET of any path serves the FAQ page. Each location's VPN server is this server's own address.
 */
public class GatewayServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> locations = new HashMap<String, JSONObject>();
    private final JSONArray products = new JSONArray();
    private long nextId = 1;
    // While set, every POST is answered with a 200 whose body does not decode.
    public volatile boolean garbled;

    public GatewayServer() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        addLocation("us", "United States");
        addLocation("jp", "Japan");
        addLocation("de", "Germany");
        products.put(new JSONObject().put("id", "vip_month").put("name", "VIP 1 month").put("price", "4.99"));
        products.put(new JSONObject().put("id", "vip_year").put("name", "VIP 1 year").put("price", "29.99"));
    }

    public String getAddress() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    private void addLocation(String id, String name) throws JSONException {
        JSONObject location = new JSONObject().put("id", id).put("name", name);
        locations.put(id, location.put("host", "127.0.0.1").put("port", server.getAddress().getPort()));
    }

    public synchronized void setServerAddress(String locationId, String host, int port) throws JSONException {
        locations.get(locationId).put("host", host).put("port", port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String reply;
        if (exchange.getRequestMethod().equals("GET")) {
            reply = faq();
        } else if (garbled) {
            reply = "%not encoded%";
        } else {
            try {
                JSONObject body = new JSONObject(Codec.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                reply = Codec.encode(dispatch(body.getString("path"), body.getJSONObject("params")).toString());
            } catch (Exception ex) {
                reply = Codec.encode("{\"status\":0,\"msg\":\"bad request\"}");
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject dispatch(String path, JSONObject params) throws Exception {
        if (path.equals("/api/register.json")) {
            return register(params);
        } else if (path.equals("/api/faq.json")) {
            return ok(new JSONObject().put("content", faq()));
        } else if (path.startsWith("/api/payment/")) {
            return refuse("the purchase could not be verified");
        }
        JSONObject user = users.get(params.optString("username"));
        if (user == null || !user.getString("password").equals(params.optString("password"))) {
            return refuse("unknown user");
        }
        if (path.equals("/api/acquire.json")) {
            JSONObject location = locations.get(params.optString("locationId"));
            if (location == null) {
                return refuse("unknown location");
            }
            return ok(new JSONObject().put("host", location.get("host")).put("port", location.get("port")));
        } else if (path.equals("/api/speedTestData.json")) {
            JSONArray items = new JSONArray();
            for (JSONObject location : locations.values()) {
                items.put(new JSONObject().put("id", location.get("id")).put("result", ping(location)));
            }
            return ok(new JSONObject().put("items", items));
        } else if (path.startsWith("/api/ticket/")) {
            return ticket(path, params, user);
        }
        return refuse("unknown path");
    }

    private JSONObject register(JSONObject params) throws JSONException {
        String username = params.optString("username");
        if (username.isEmpty()) {
            return refuse("a username is needed");
        }
        JSONObject user = users.get(username);
        if (user == null) {
            user = new JSONObject().put("userId", nextId++).put("username", username)
                    .put("password", UUID.randomUUID().toString()).put("loginType", 0)
                    .put("channel", params.optString("channel")).put("tickets", new JSONArray());
            users.put(username, user);
        }
        JSONArray servers = new JSONArray();
        for (JSONObject location : locations.values()) {
            servers.put(new JSONObject().put("id", location.get("id")).put("name", location.get("name")));
        }
        JSONObject account = new JSONObject(user, new String[] {"userId", "username", "password", "loginType", "channel"});
        return ok(new JSONObject().put("user", account).put("servers", servers).put("products", products)
                .put("routes", new JSONArray().put(getAddress())).put("token", UUID.randomUUID().toString())
                .put("expiry", System.currentTimeMillis() + 7 * 86400000L));
    }

    private JSONObject ticket(String path, JSONObject params, JSONObject user) throws JSONException {
        JSONArray tickets = user.getJSONArray("tickets");
        String content = params.optString("content");
        if (path.equals("/api/ticket/listTicket.json")) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                list.put(tickets.getJSONObject(i).getJSONArray("messages").get(0));
            }
            return ok(new JSONObject().put("tickets", list));
        } else if (path.equals("/api/ticket/new.json")) {
            if (content.isEmpty()) {
                return refuse("no content");
            }
            JSONObject message = message(content);
            tickets.put(new JSONObject().put("log", params.optString("log")).put("messages", new JSONArray().put(message)));
            return ticket("/api/ticket/listTicket.json", params, user);
        }
        for (int i = 0; i < tickets.length(); i++) {
            JSONArray messages = tickets.getJSONObject(i).getJSONArray("messages");
            if (String.valueOf(messages.getJSONObject(0).get("id")).equals(params.optString("ticketId"))) {
                if (path.equals("/api/ticket/reply.json")) {
                    if (content.isEmpty()) {
                        return refuse("no content");
                    }
                    messages.put(message(content));
                }
                return ok(new JSONObject().put("tickets", messages));
            }
        }
        return refuse("unknown ticket");
    }

    private JSONObject message(String content) throws JSONException {
        return new JSONObject().put("id", nextId++).put("content", content).put("fromUser", true)
                .put("createTime", System.currentTimeMillis());
    }

    // A location's figure is the time its VPN server takes to accept a connection.
    private String ping(JSONObject location) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(location.optString("host"), location.optInt("port")), 1000);
            return (System.nanoTime() - start) / 1000 / 1000.0 + " ms";
        } catch (IOException ex) {
            return "unreachable";
        }
    }

    private String faq() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server/faq.html")), StandardCharsets.UTF_8);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("status", 1).put("data", data);
    }

    private static JSONObject refuse(String msg) throws JSONException {
        return new JSONObject().put("status", 0).put("msg", msg);
    }
}
