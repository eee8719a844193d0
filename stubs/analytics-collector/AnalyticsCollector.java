// A stand-in for the app's analytics collector (the https host that YLAPIUtil.getYappliAnalyticsUrl names), for runs
// and tests on this machine; a program of its own, not part of the app.
// Run: java stubs/analytics-collector/AnalyticsCollector.java <port> <key store>   (HTTPS on 127.0.0.1 only)
// The key store (PKCS12, password "changeit") holds its TLS certificate under the collector's name, which the build
// makes for the run (tools/android-build.sh) and the app's JVM trusts (-Djavax.net.ssl.trustStore); tools/hosts maps
// the collector's name to this machine. Takes each row the app posts (POST /, one JSON object), prints it and keeps
// it for the run; GET / answers the rows taken so far (a JSON array).
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsCollector {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        List<String> rows = new ArrayList<>();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            synchronized (rows) {
                if (ex.getRequestMethod().equals("POST")) {
                    rows.add(body);
                    System.out.println("row " + body);
                    answer = "{}";
                } else {
                    answer = "[" + String.join(",", rows) + "]";
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.out.println("analytics collector on port " + port);
    }
}
