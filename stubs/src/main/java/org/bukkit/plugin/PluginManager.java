// Stand-in for the Bukkit API (no registry serves it); a plain class here.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Loads, enables and disables plug-ins, keeps their commands and calls their event handlers.
 */
public class PluginManager {
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<RegisteredHandler> handlers = new CopyOnWriteArrayList<>();

    public PluginManager(Server server) {
        loader = new JavaPluginLoader(server);
    }

    /**
     * Loads a plug-in jar, or a folder of classes, by its plugin.yml.
     */
    public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        Plugin plugin = loader.loadPlugin(file);
        plugins.add(plugin);
        return plugin;
    }

    /**
     * Stand-in: loads a plug-in whose class is already at hand, such as the ProtocolLib stand-in.
     */
    public Plugin loadPlugin(Class<? extends JavaPlugin> main, PluginDescriptionFile description)
            throws ReflectiveOperationException {
        Plugin plugin = loader.createPlugin(main, description);
        plugins.add(plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getName().equals(name)).findFirst().orElse(null);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    /**
     * Registers the commands of the plug-in's plugin.yml, then enables it.
     */
    public void enablePlugin(Plugin plugin) {
        plugin.getDescription().getCommands().forEach((name, properties) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            command.setUsage((String) properties.get("usage"));
            commands.putIfAbsent(name.toLowerCase(), command);
        });
        loader.enablePlugin(plugin);
    }

    /**
     * Disables the plug-in and drops its event handlers.
     */
    public void disablePlugin(Plugin plugin) {
        loader.disablePlugin(plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /**
     * Disables every plug-in, the last loaded first.
     */
    public void disablePlugins() {
        List<Plugin> reversed = new ArrayList<>(plugins);
        Collections.reverse(reversed);
        reversed.forEach(this::disablePlugin);
    }

    /**
     * Stand-in: the command of that name, whoever declared it.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Registers each method of the listener that carries @EventHandler, whatever its access.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new RegisteredHandler(plugin, listener, method, annotation.priority(),
                        annotation.ignoreCancelled()));
            }
        }
    }

    /**
     * Stand-in: drops the listener's handlers, for {@link org.bukkit.event.HandlerList}.
     */
    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    /**
     * Calls the handlers of the event's class and its superclasses, lowest priority first, but not
     * those that ignore a cancelled event once it is; an exception in one handler is logged and
     * the others still run.
     */
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (RegisteredHandler handler : handlers) {
                if (handler.priority == priority && handler.method.getParameterTypes()[0].isInstance(event)
                        && !(handler.ignoreCancelled && event.isCancelled())) {
                    try {
                        handler.method.invoke(handler.listener, event);
                    } catch (IllegalAccessException | InvocationTargetException ex) {
                        handler.plugin.getLogger().log(Level.SEVERE, "Could not pass event "
                                + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), ex.getCause());
                    }
                }
            }
        }
    }

    private record RegisteredHandler(Plugin plugin, Listener listener, Method method, EventPriority priority,
                                     boolean ignoreCancelled) {
    }
}
