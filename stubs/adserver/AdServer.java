// Stand-in for the ad settings server and the house-ad list's server, which can't be had here: serves the
// files beside this one (the settings file, the house-ad list and its images) from 127.0.0.1 on a free port
// and points the app's "ads.config.url" and "ads.house.url" at them.
package adserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdServer {
    /** The files served, by path. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The requests answered since start. */
    public static final AtomicInteger requests = new AtomicInteger();
    private static HttpServer server;

    /** Starts serving the files in stubs/adserver (from the project's root); {server} in a list is this server's address. */
    public static void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.clear();
        requests.set(0);
        for (File f : new File("stubs/adserver").listFiles()) {
            byte[] bytes = Files.readAllBytes(f.toPath());
            if (f.getName().endsWith(".txt")) {
                files.put("/" + f.getName(), new String(bytes, UTF_8).replace("{server}", url("")).getBytes(UTF_8));
            } else if (f.getName().endsWith(".png")) {
                files.put("/" + f.getName(), bytes);
            }
        }
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            byte[] body = files.get(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("ads.config.url", url("/settings.txt"));
        System.setProperty("ads.house.url", url("/house.txt"));
    }

    public static void stop() {
        server.stop(0);
        System.clearProperty("ads.config.url");
        System.clearProperty("ads.house.url");
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
