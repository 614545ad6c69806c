// Stand-in for the app's backend (not the real service): the REST API on localhost:18080/api/ and the
// socket.io server on localhost:18081, started in-process by the tests and the start command.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

/**
 * The stand-in's Java API for tests and tries (the app never calls it). start() brings the servers
 * up once per JVM and is then a no-op; the socket server takes seconds to stop, so it is never
 * stopped. Robolectric loads test classes once per sandbox, so the running servers are kept in the
 * system properties and every copy of this class talks to them through JDK types only.
 */
public final class StandInBackend {

    public static final int HTTP_PORT = 18080;
    public static final int SOCKET_PORT = 18081;
    private static final String SHARED = "backend.StandInBackend.running";
    private static StandInBackend instance;

    /** The running servers: operation name and arguments in, result out. */
    private final BiFunction<String, Object[], Object> running;

    private StandInBackend(BiFunction<String, Object[], Object> running) {
        this.running = running;
    }

    @SuppressWarnings("unchecked")
    public static synchronized StandInBackend start() {
        if (instance == null) {
            Properties shared = System.getProperties();
            synchronized (shared) {
                Object servers = shared.get(SHARED);
                if (servers == null) {
                    servers = new Servers();
                    shared.put(SHARED, servers);
                }
                instance = new StandInBackend((BiFunction<String, Object[], Object>) servers);
            }
        }
        return instance;
    }

    /** Puts the state back to the seed (socket sessions stay as they are). */
    public void reset() {
        call("reset");
    }

    /** Adds a waiting order (dish id to quantity, dishes of that outlet) and returns its id. */
    public int placeOrder(int outletId, int customerId, Map<Integer, Integer> dishQuantities) {
        return (Integer) call("placeOrder", outletId, customerId, dishQuantities);
    }

    /**
     * Withdraws a waiting or offered order; the driver it was offered to gets removeOrder. False
     * when the order is unknown or already accepted.
     */
    public boolean withdrawOrder(int orderId) {
        return (Boolean) call("withdrawOrder", orderId);
    }

    /** Sends receiveMessageBroadcast with the message to every connected app. */
    public void broadcast(String message) {
        call("broadcast", message);
    }

    public void setPasswordLogin(boolean on) {
        call("setPasswordLogin", on);
    }

    /** The OTP last issued for the number, or null; e.g. currentOtp("+91", "9876543210"). */
    public String currentOtp(String countryCode, String mobileNumber) {
        return (String) call("currentOtp", countryCode, mobileNumber);
    }

    /** unassigned, assigned, accepted, reachOutlet, pickedup, reachUserLocation, delivered or withdrawn. */
    public String orderStatus(int orderId) {
        return (String) call("orderStatus", orderId);
    }

    /** The order status last reported over the socket's tracking event, or null. */
    public String trackingStatus(int orderId) {
        return (String) call("trackingStatus", orderId);
    }

    /** The driver's last reported {latitude, longitude}, or null. */
    public double[] lastLocation(int driverId) {
        return (double[]) call("lastLocation", driverId);
    }

    /** 1 online, 0 offline. */
    public int tripStatus(int driverId) {
        return (Integer) call("tripStatus", driverId);
    }

    /** The id of the driver registered with the number, or null. */
    public Integer driverId(String countryCode, String mobileNumber) {
        return (Integer) call("driverId", countryCode, mobileNumber);
    }

    /** Whether the driver's app has announced itself over the socket (providerOnline) and is connected. */
    public boolean isConnected(int driverId) {
        return (Boolean) call("isConnected", driverId);
    }

    private Object call(String operation, Object... arguments) {
        return running.apply(operation, arguments);
    }

    /** The HTTP and socket.io servers over one Store. */
    private static final class Servers implements BiFunction<String, Object[], Object> {
        private final Store store = new Store("http://localhost:" + HTTP_PORT + "/api/");
        private final SocketIOServer io;

        @SuppressWarnings({"unchecked", "rawtypes"})
        Servers() {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
                http.createContext("/api/", this::serve);
                http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-http");
                    t.setDaemon(true);
                    return t;
                }));
                http.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Configuration config = new Configuration();
            config.setHostname("localhost");
            config.setPort(SOCKET_PORT);
            config.getSocketConfig().setReuseAddress(true);
            io = new SocketIOServer(config);
            io.addEventListener("providerOnline", Map.class,
                    (client, data, ack) -> ack.sendAckData(store.online(data.get("id"), client.getSessionId())));
            io.addEventListener("updateLocation", Map.class,
                    (client, data, ack) -> ack.sendAckData(store.location(data, client.getSessionId())));
            io.addEventListener("tracking", Map.class, (client, data, ack) -> ack.sendAckData(store.tracking(data)));
            io.addDisconnectListener(client -> store.disconnected(client.getSessionId()));
            io.start();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object apply(String operation, Object[] a) {
            switch (operation) {
                case "reset":
                    store.reset();
                    return null;
                case "placeOrder": return store.placeOrder((Integer) a[0], (Integer) a[1], (Map<Integer, Integer>) a[2]);
                case "withdrawOrder":
                    int driverId = store.withdraw((Integer) a[0]);
                    SocketIOClient client = client(driverId);
                    if (client != null) client.sendEvent("removeOrder", message("Order " + a[0] + " was withdrawn"));
                    return driverId >= 0;
                case "broadcast":
                    io.getBroadcastOperations().sendEvent("receiveMessageBroadcast", message((String) a[0]));
                    return null;
                case "setPasswordLogin":
                    store.setPasswordLogin((Boolean) a[0]);
                    return null;
                case "currentOtp": return store.currentOtp((String) a[0], (String) a[1]);
                case "orderStatus": return store.orderStatus((Integer) a[0]);
                case "trackingStatus": return store.trackingStatus((Integer) a[0]);
                case "lastLocation": return store.lastLocation((Integer) a[0]);
                case "tripStatus": return store.tripStatus((Integer) a[0]);
                case "driverId": return store.driverId((String) a[0], (String) a[1]);
                case "isConnected": return client((Integer) a[0]) != null;
                default: throw new IllegalArgumentException(operation);
            }
        }

        private SocketIOClient client(int driverId) {
            UUID session = store.socketOf(driverId);
            return session == null ? null : io.getClient(session);
        }

        /** Server-sent payload; the app reads it as a GeneralModelClass. */
        private static Map<String, Object> message(String text) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error", false);
            m.put("errorMessage", text);
            return m;
        }

        /** /api/driver/{route} answers JSON from the Store; /api/pages/{name} serves a static page. */
        private void serve(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            String type = "application/json; charset=utf-8", body;
            int status = 200;
            try {
                if (path.startsWith("pages/")) {
                    type = "text/html; charset=utf-8";
                    body = store.page(path.substring("pages/".length()));
                    if (body == null) {
                        status = 404;
                        body = "<!DOCTYPE html><html><body><h1>Page not found</h1></body></html>";
                    }
                } else {
                    String route = path.startsWith("driver/") ? path.substring("driver/".length()) : "";
                    String method = Store.ROUTES.get(route);
                    if (method == null) {
                        status = 404;
                        body = error("Unknown endpoint");
                    } else if (!method.equals(exchange.getRequestMethod())) {
                        status = 405;
                        body = error("Use " + method + " for this endpoint");
                    } else {
                        String text = read(exchange.getRequestBody());
                        JsonObject in = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                        body = store.call(route, in, exchange.getRequestHeaders().getFirst("Authorization")).toString();
                    }
                }
            } catch (RuntimeException e) {
                status = 400;
                body = error("Bad request: " + e.getMessage());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private static String error(String message) {
            JsonObject r = new JsonObject();
            r.addProperty("error", true);
            r.addProperty("errorMessage", message);
            return r.toString();
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
