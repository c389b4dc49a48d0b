// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * The reason is not read by anyone here, so it isn't kept.
 */
public class CreatureSpawnEvent extends EntitySpawnEvent {
    public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason spawnReason) {
        super(spawnee);
    }

    public enum SpawnReason {
        CUSTOM
    }
}
