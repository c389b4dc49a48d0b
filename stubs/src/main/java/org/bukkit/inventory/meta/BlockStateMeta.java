// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory.meta;

import org.bukkit.block.BlockState;

public interface BlockStateMeta extends ItemMeta {
    /**
     * @return a copy; changes reach the meta through setBlockState.
     */
    BlockState getBlockState();

    void setBlockState(BlockState blockState);
}
