// Stand-in for the cross-promotion ad server that the library calls at ads.example. It answers each
// feed path /json/<name>.php with the file <name>.json of the folder it is given, serves that
// folder's other files (the feeds' images), and records each click, a request that carries an
// ad_id, as "<path> ad_id=<n>": in clicks() and on standard output.
//
// Run: java stubs/ad-server/adserver/AdServer.java <folder> [keystore.p12]
// It listens for HTTP on port 80 and, given a PKCS12 keystore (password changeit) with a
// certificate for ads.example, for HTTPS on 443. A hosts file that maps ads.example to 127.0.0.1
// (stubs/ad-server/hosts, given to a JVM as -Djdk.net.hosts.file) points the library at it.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AdServer {
    private static final Pattern FEED = Pattern.compile("/json/([^/]+)\\.php");
    private static final Pattern AD_ID = Pattern.compile("(?:^|&)ad_id=([^&]*)");

    private final Path folder;
    private final List<String> clicks = Collections.synchronizedList(new ArrayList<>());
    private final List<HttpServer> servers = new ArrayList<>();

    private AdServer(Path folder) {
        this.folder = folder;
    }

    public static AdServer start(Path folder, int httpPort, int httpsPort, Path keystore) throws Exception {
        AdServer adServer = new AdServer(folder);
        adServer.listen(HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0));
        if (keystore != null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            adServer.listen(https);
        }
        return adServer;
    }

    public List<String> clicks() {
        synchronized (clicks) {
            return new ArrayList<>(clicks);
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    private void listen(HttpServer server) {
        server.createContext("/", this::handle);
        server.start();
        servers.add(server);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Matcher adId = AD_ID.matcher(query == null ? "" : query);
        Matcher feed = FEED.matcher(path);
        Path file;
        if (adId.find()) {
            String click = path + " ad_id=" + adId.group(1);
            clicks.add(click);
            System.out.println("click " + click);
            file = null;
        } else if (feed.matches()) {
            file = folder.resolve(feed.group(1) + ".json");
        } else {
            file = folder.resolve(path.substring(1)).normalize();
        }
        if (file != null && (!file.startsWith(folder) || !Files.isRegularFile(file))) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (file == null) {
            send(exchange, 200, "text/plain", "ok".getBytes());
        } else {
            String type = file.toString().endsWith(".json") ? "application/json" : "image/png";
            send(exchange, 200, type, Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static SSLContext sslContext(Path keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        Path folder = Paths.get(args[0]).toAbsolutePath().normalize();
        start(folder, 80, 443, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("Serving " + folder + " for ads.example");
    }
}
