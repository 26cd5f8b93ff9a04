// Stand-in for the kernel submission server: a loopback HTTP server on the JDK's
// com.sun.net.httpserver. POST .../submitkernel takes a GsonKernelSubmission as JSON, validates it
// with the gson classes (all fields present, the shared key), keeps every accepted submission and
// answers a GsonResponse; a body that is not a submission gets status 400.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import nz.org.cynorio.android.gnfastcharge.gson.GsonKernelSubmission;
import nz.org.cynorio.android.gnfastcharge.gson.GsonResponse;

public class KernelServer implements HttpHandler {
    private final HttpServer server;

    private final Gson gson = new Gson();

    private final List<GsonKernelSubmission> submissions = Collections.synchronizedList(new ArrayList<GsonKernelSubmission>());

    private final AtomicInteger requests = new AtomicInteger();

    private KernelServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
    }

    public static KernelServer start() throws IOException {
        KernelServer kernelServer = new KernelServer();
        kernelServer.server.start();
        return kernelServer;
    }

    /**
     * The base URL; the app appends /submitkernel.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The accepted submissions so far, in order.
     */
    public List<GsonKernelSubmission> submissions() {
        synchronized (submissions) {
            return new ArrayList<>(submissions);
        }
    }

    /**
     * How many submissions were posted, accepted or not.
     */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/submitkernel")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            requests.incrementAndGet();
            GsonKernelSubmission submission;
            try {
                submission = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), GsonKernelSubmission.class);
            } catch (JsonParseException e) {
                submission = null;
            }
            if (submission == null) {
                reply(exchange, 400, new GsonResponse(false, true, "Not a kernel submission."));
            } else if (submission.isIncomplete()) {
                reply(exchange, 200, new GsonResponse(false, true, "The submission is incomplete."));
            } else if (submission.keyFailure()) {
                reply(exchange, 200, new GsonResponse(false, true, "The submission key was refused."));
            } else {
                submissions.add(submission);
                reply(exchange, 200, new GsonResponse(true, false, "Kernel " + submission.KernelName + " was submitted."));
            }
        } finally {
            exchange.close();
        }
    }

    private void reply(HttpExchange exchange, int status, GsonResponse response) throws IOException {
        byte[] body = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
