// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * The replaced state and canBuild are not read by anyone here, so they aren't kept.
 */
public class BlockPlaceEvent extends Event implements Cancellable {
    private final Block placedBlock;
    private final Block placedAgainst;
    private final ItemStack itemInHand;
    private final Player player;

    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand,
                           Player thePlayer, boolean canBuild) {
        this.placedBlock = placedBlock;
        this.placedAgainst = placedAgainst;
        this.itemInHand = itemInHand;
        player = thePlayer;
    }

    public Block getBlockPlaced() {
        return placedBlock;
    }

    public Block getBlockAgainst() {
        return placedAgainst;
    }

    /**
     * @return the live stack in the player's hand.
     */
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public Player getPlayer() {
        return player;
    }
}
