// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * @return false to have the sender shown the command's usage.
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
