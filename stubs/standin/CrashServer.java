// Stand-in for the crash report server (ACRA form receiver): a loopback HTTP server on the JDK's
// com.sun.net.httpserver. It takes each report POSTed as an url-encoded form, keeps its fields
// together with the basic-auth login it came with, and answers "OK" (gzip-encoded when the client
// accepts gzip); a request without basic auth gets status 401.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class CrashServer implements HttpHandler {
    /**
     * Key under which a stored report keeps the user name of its basic-auth login.
     */
    public static final String LOGIN = "login";

    private final HttpServer server;

    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private CrashServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
    }

    public static CrashServer start() throws IOException {
        CrashServer crashServer = new CrashServer();
        crashServer.server.start();
        return crashServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/acrareport";
    }

    /**
     * The reports received so far, in order, each as field name to value.
     */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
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
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            String login = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            Map<String, String> report = new HashMap<>();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    report.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            report.put(LOGIN, login.substring(0, Math.max(0, login.indexOf(':'))));
            reports.add(report);

            byte[] body = "OK".getBytes(StandardCharsets.UTF_8);
            String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            if (accept != null && accept.contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                gzip.write(body);
                gzip.close();
                body = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1)
            bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }
}
