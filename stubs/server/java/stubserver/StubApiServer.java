/*
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on this
 * machine's loopback address that answers from its own data file, stubs/server/data.json, and
 * serves the images that the data names from stubs/server/images/. Tests and the start command
 * run it in their own JVM; the app is pointed at baseUrl() by its API address setting.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubApiServer {

    private final File dir;
    private final JsonObject data;
    private final HttpServer server;

    /**
     * Starts on a free port, reading the data file and images under dir.
     */
    public StubApiServer(File dir) throws IOException {
        this.dir = dir;
        try (Reader reader = Files.newBufferedReader(new File(dir, "data.json").toPath(), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/images/", this::serveImage);
        server.start();
    }

    public static StubApiServer start() throws IOException {
        return new StubApiServer(new File("stubs/server"));
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        File file = new File(dir, "images/" + name);
        boolean named = false;
        for (JsonElement image : data.getAsJsonArray("images")) {
            named |= image.getAsString().equals(name);
        }
        if (!named || !file.isFile()) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
