// Stand-in for the unlock server: a loopback HTTP server on the JDK's com.sun.net.httpserver. It
// reads the form UnlockService posts (key, device, reset), keeps every key it was sent, and always
// refuses: the answer is status 7 (Invalid) with a message naming the key.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnlockServer implements HttpHandler {
    private final HttpServer server;

    private final List<String> keys = Collections.synchronizedList(new ArrayList<String>());

    private UnlockServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
    }

    public static UnlockServer start() throws IOException {
        UnlockServer unlockServer = new UnlockServer();
        unlockServer.server.start();
        return unlockServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/unlock";
    }

    /**
     * The keys received so far, in order.
     */
    public List<String> keys() {
        synchronized (keys) {
            return new ArrayList<>(keys);
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String key = null;
            for (String pair : CrashServer.read(exchange.getRequestBody()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("key"))
                    key = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
            if (key == null) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            keys.add(key);
            byte[] body = ("{\"status\":7,\"message\":\"Unlock key " + key.replaceAll("[\"\\\\]", "")
                    + " was refused.\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }
}
