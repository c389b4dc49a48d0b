// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event;

import org.bukkit.Bukkit;

/**
 * The stand-in keeps every handler in the plug-in manager, so this hands on to it.
 */
public class HandlerList {
    public static void unregisterAll(Listener listener) {
        Bukkit.getServer().getPluginManager().unregisterEvents(listener);
    }
}
