// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block;

/**
 * A snapshot of a block. Two snapshots of the same unchanged block are equal.
 */
public interface BlockState {
    int getX();

    int getY();

    int getZ();

    /**
     * Writes the snapshot back to its block, unless the block's type has changed meanwhile.
     */
    boolean update();
}
