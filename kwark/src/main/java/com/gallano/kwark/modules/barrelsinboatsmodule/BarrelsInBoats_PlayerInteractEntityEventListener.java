package com.gallano.kwark.modules.barrelsinboatsmodule;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking a boat with a barrel in the main hand puts the barrel in the boat.
 */
public class BarrelsInBoats_PlayerInteractEntityEventListener implements Listener {
    /**
     * Scoreboard tag that marks a boat holding a barrel.
     */
    public static final String BARREL_TAG = "kwark-barrel";

    @EventHandler
    void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        final Player player = event.getPlayer();
        final ItemStack item = player.getInventory().getItemInMainHand();
        // A boat holds one barrel at most.
        if (event.getRightClicked() instanceof Boat && item.getType() == Material.BARREL
                && !event.getRightClicked().getScoreboardTags().contains(BARREL_TAG)) {
            event.getRightClicked().addScoreboardTag(BARREL_TAG);
            if (player.getGameMode() != GameMode.CREATIVE) {
                item.setAmount(item.getAmount() - 1);
            }
            // The click placed the barrel, so the player doesn't board.
            event.setCancelled(true);
        }
    }
}
