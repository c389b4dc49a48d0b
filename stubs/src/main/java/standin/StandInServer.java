// Stand-in for a Minecraft server's main, which can't be had here: it loads plug-ins and runs
// console commands.
package standin;

import com.comphenix.protocol.ProtocolLib;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Usage: java -jar stubs.jar &lt;plug-in jar&gt;... in the server's folder. Enables the ProtocolLib
 * stand-in and each plug-in, then runs each console line as a command of the console, with a 50
 * ms tick for scheduled tasks between lines; "stop" or the end of input disables the plug-ins.
 */
public final class StandInServer {

    private StandInServer() {
    }

    /**
     * A server in the folder, with the ProtocolLib stand-in enabled when asked for.
     */
    public static Server start(File folder, boolean withProtocolLib) throws ReflectiveOperationException {
        Server server = new Server(folder);
        if (withProtocolLib) {
            Plugin protocolLib = server.getPluginManager().loadPlugin(ProtocolLib.class,
                    new PluginDescriptionFile("ProtocolLib", "4.7.0", ProtocolLib.class.getName()));
            server.getPluginManager().enablePlugin(protocolLib);
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new File("."), true);
        for (String jar : args) {
            server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File(jar)));
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException ex) {
                System.err.println("Console closed: " + ex);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        for (String line = ""; !line.equals("stop"); ) {
            server.runPendingTasks();
            String next = lines.poll(50, TimeUnit.MILLISECONDS);
            line = next == null ? "" : next.strip().replaceFirst("^/", "");
            if (!line.isEmpty() && !line.equals("stop")) {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
        server.getPluginManager().disablePlugins();
        System.exit(0);
    }
}
