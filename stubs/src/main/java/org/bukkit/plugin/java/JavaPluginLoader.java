// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Builds plug-ins from their jars and switches them on and off.
 */
public final class JavaPluginLoader {
    private final Server server;

    public JavaPluginLoader(Server instance) {
        server = instance;
    }

    /**
     * Reads the plugin.yml of the jar or class folder and builds its main class. Classes the
     * server can already see, as in tests, come from the server's own class loader.
     */
    public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL pluginYml = loader.findResource("plugin.yml");
        if (pluginYml == null) {
            throw new FileNotFoundException(file + " does not contain plugin.yml");
        }
        try (InputStream in = pluginYml.openStream()) {
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            return createPlugin(loader.loadClass(description.getMain()), description);
        }
    }

    /**
     * Stand-in: builds the main class with the server and description already set.
     */
    public JavaPlugin createPlugin(Class<?> main, PluginDescriptionFile description) throws ReflectiveOperationException {
        synchronized (JavaPlugin.class) {
            JavaPlugin.nextServer = server;
            JavaPlugin.nextDescription = description;
            return (JavaPlugin) main.getDeclaredConstructor().newInstance();
        }
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
