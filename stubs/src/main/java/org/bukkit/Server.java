// Stand-in for the Bukkit API (no registry serves it); a plain class here.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInPlayer;

/**
 * Players, plug-ins, commands and the main-thread task queue of one stand-in server. Creating it
 * makes it the server that {@link Bukkit} hands out.
 */
public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager(this);
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final BukkitScheduler scheduler = (plugin, task) -> {
        tasks.add(task);
        return () -> plugin;
    };
    /**
     * Every message the console was sent, in order.
     */
    public final List<String> consoleMessages = new CopyOnWriteArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println(message.replaceAll("§.", ""));
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public Server getServer() {
            return Server.this;
        }
    };

    /**
     * @param folder the server's folder; plug-ins keep their data in its "plugins" folder.
     */
    public Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    public Player getPlayerExact(String name) {
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return pluginManager.getCommand(name);
    }

    /**
     * Runs a command line, without its slash, as the sender. Besides the plug-ins' commands the
     * stand-in knows one vanilla command: "minecraft:recipe give &lt;player&gt; *".
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        String label = parts[0].toLowerCase();
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand command = getPluginCommand(label);
        if (command != null) {
            command.execute(sender, label, args);
            return true;
        }
        Player target = args.length == 3 ? getPlayerExact(args[1]) : null;
        if (target instanceof StandInPlayer && (label.equals("minecraft:recipe") || label.equals("recipe"))
                && args[0].equals("give") && args[2].equals("*")) {
            ((StandInPlayer) target).allRecipesUnlocked = true;
            sender.sendMessage("Unlocked every recipe for " + target.getName());
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /**
     * Stand-in: a player joins; the join event is called.
     */
    public void join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player, player.getName() + " joined the game"));
    }

    /**
     * Stand-in: runs the tasks handed to the scheduler, as the server's main thread does each tick.
     */
    public void runPendingTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            try {
                task.run();
            } catch (RuntimeException ex) {
                Logger.getLogger("Minecraft").log(Level.WARNING, "A scheduled task generated an exception", ex);
            }
        }
    }
}
