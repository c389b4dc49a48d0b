// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    /**
     * @return the completions, or null for the default ones: online players' names.
     */
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
