/*
 * Replacement for the content server (https://assets.journal-cloud.example/), which cannot be had:
 * serves quotes/<lang>_q.json, stories/<lang>_s.json and images/<name>.webp from the files of
 * made-up content under stubs/content, over HTTP on the loopback address.
 * The app is pointed at it with the system property content.server.url (see Blogs/ApiUtils).
 * Run: java -cp target/classes contentserver.ContentServer [port] [content dir]  (port 0 or none: a free one)
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ContentServer {
    public static final String DEFAULT_DIR = "stubs/content";

    private final Path root;
    private HttpServer server;

    public ContentServer(Path root) {
        this.root = root.toAbsolutePath().normalize();
    }

    public ContentServer() {
        this(Paths.get(DEFAULT_DIR));
    }

    /** Starts serving on 127.0.0.1 at the given port (0: a free one). */
    public ContentServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for content.server.url, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        // getPath() is decoded, so "images/Time%20Travel.webp" names the file "Time Travel.webp".
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        try {
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String name = file.getFileName().toString();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json; charset=utf-8" : "image/webp");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ContentServer server = new ContentServer(Paths.get(args.length > 1 ? args[1] : DEFAULT_DIR)).start(port);
        System.out.println("Content server at " + server.baseUrl() + " (run the app with -Dcontent.server.url=" + server.baseUrl() + ")");
    }
}
