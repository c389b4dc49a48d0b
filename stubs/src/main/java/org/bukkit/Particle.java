// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

public enum Particle {
    BLOCK_DUST,
    VILLAGER_HAPPY
}
