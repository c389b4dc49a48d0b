// Stand-in for SpigotMC's update API (api.spigotmc.org), to point the update check at this machine.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Usage: java -cp stubs.jar standin.UpdateApi &lt;port&gt; &lt;resource id&gt;=&lt;version&gt;...
 * Answers /legacy/update.php?resource=&lt;id&gt; with the version given for that id, and with 404
 * for any other id.
 */
public final class UpdateApi {

    private UpdateApi() {
    }

    /**
     * Serves on the loopback address; port 0 takes a free port.
     */
    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/legacy/update.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = query != null && query.startsWith("resource=") ? versions.get(query.substring(9)) : null;
            byte[] body = (version != null ? version : "Resource not found").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), versions);
        System.out.println("Update API stand-in: http://localhost:" + server.getAddress().getPort()
                + "/legacy/update.php?resource=");
    }
}
