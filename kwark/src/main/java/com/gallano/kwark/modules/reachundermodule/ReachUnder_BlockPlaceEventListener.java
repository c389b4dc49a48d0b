package com.gallano.kwark.modules.reachundermodule;

import com.gallano.kwark.Kwark;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A sneaking player who places a block on top of a block with air under it gets the block placed
 * under that block instead.
 */
public class ReachUnder_BlockPlaceEventListener implements Listener {

    public ReachUnder_BlockPlaceEventListener(Kwark _plugin) {
        // Nothing to keep: the listener reads only the event.
    }

    @EventHandler
    void onBlockPlace(BlockPlaceEvent event) {
        final Player player = event.getPlayer();
        final Block against = event.getBlockAgainst();
        final Block under = against.getRelative(BlockFace.DOWN);
        if (event.isCancelled() || !player.isSneaking() || !event.getBlockPlaced().equals(against.getRelative(BlockFace.UP))
                || under.getType() != Material.AIR)
            return;
        // Cancelling undoes the placement on top; the block goes under instead.
        event.setCancelled(true);
        under.setType(event.getBlockPlaced().getType());
        if (player.getGameMode() != GameMode.CREATIVE) {
            ItemStack item = event.getItemInHand();
            item.setAmount(item.getAmount() - 1);
        }
    }
}
