// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event;

public enum EventPriority {
    LOWEST,
    NORMAL,
    HIGH,
    HIGHEST
}
