package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the JSON-bin web service (api.jsonbin.io) and for the host of the images its bins
 * point at, neither of which can be had here. It runs on this machine's loopback interface and keeps
 * bins by id. GET /b/{id}/latest answers the bin's JSON when the request's secret-key header is the
 * server's key, 401 when the header is missing or wrong and 404 for an unknown bin. GET
 * /images/{name} serves the files of the sample folder's images/. The sample folder's bins/{id}.json
 * are stored at start, with {origin} replaced by the server's own address.
 */
public final class CatalogueServer implements AutoCloseable {
    private final HttpServer server;
    private final String secretKey;
    private final Path images;
    private final Map<String, String> bins = new ConcurrentHashMap<>();

    public CatalogueServer(String secretKey, Path sample) throws IOException {
        this.secretKey = secretKey;
        this.images = sample.resolve("images");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/b/", this::serveBin);
        server.createContext("/images/", this::serveImage);
        server.start();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(sample.resolve("bins"), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                putBin(name.substring(0, name.length() - ".json".length()),
                    Files.readString(file).replace("{origin}", origin()));
            }
        }
    }

    /** The server's address, such as http://127.0.0.1:41234. */
    public String origin() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void putBin(String id, String json) {
        bins.put(id, json);
    }

    private void serveBin(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String bin = path.length == 4 && path[3].equals("latest") ? bins.get(path[2]) : null;
        if (!secretKey.equals(exchange.getRequestHeaders().getFirst("secret-key"))) {
            answer(exchange, 401, "{\"message\":\"Invalid secret key\"}".getBytes(StandardCharsets.UTF_8));
        } else if (bin == null) {
            answer(exchange, 404, "{\"message\":\"Bin not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 200, bin.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        Path file = images.resolve(exchange.getRequestURI().getPath().substring("/images/".length())).normalize();
        if (file.startsWith(images) && Files.isRegularFile(file)) {
            answer(exchange, 200, Files.readAllBytes(file));
        } else {
            answer(exchange, 404, new byte[0]);
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
