// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Extends Event directly, not WorldEvent as in Bukkit.
 */
public class PortalCreateEvent extends Event implements Cancellable {
    private final List<BlockState> blocks;
    private final World world;
    private final Entity entity;
    private final CreateReason reason;

    public PortalCreateEvent(List<BlockState> blocks, World world, Entity entity, CreateReason reason) {
        this.blocks = blocks;
        this.world = world;
        this.entity = entity;
        this.reason = reason;
    }

    public List<BlockState> getBlocks() {
        return blocks;
    }

    public World getWorld() {
        return world;
    }

    public Entity getEntity() {
        return entity;
    }

    public CreateReason getReason() {
        return reason;
    }

    /**
     * Bukkit's CreateReason also has END_PLATFORM.
     */
    public enum CreateReason {
        FIRE,
        NETHER_PAIR
    }
}
