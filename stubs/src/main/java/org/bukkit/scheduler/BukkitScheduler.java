// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /**
     * Queues the task for the server's main thread; safe to call from any thread.
     */
    BukkitTask runTask(Plugin plugin, Runnable task);
}
