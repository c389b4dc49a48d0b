package com.gallano.kwark.modules.barrelsinboatsmodule;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;

/**
 * A sneaking right-click on a boat that holds a barrel opens the barrel. Each boat keeps its own
 * inventory, found by the boat's UUID, so its contents stay between openings.
 */
public class BarrelsInBoats_InventoryEventListeners implements Listener {
    private final HashMap<UUID, Inventory> barrelInventories = new HashMap<>();
    private final Language pluginLanguage;

    public BarrelsInBoats_InventoryEventListeners(Kwark _plugin) {
        pluginLanguage = _plugin.getPluginLanguage();
    }

    @EventHandler
    void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        // A click that just put a barrel in was cancelled by the interact listener.
        if (event.isCancelled())
            return;
        final Player player = event.getPlayer();
        if (player.isSneaking() && event.getRightClicked() instanceof Boat
                && event.getRightClicked().getScoreboardTags().contains(BarrelsInBoats_PlayerInteractEntityEventListener.BARREL_TAG)) {
            Inventory inventory = barrelInventories.computeIfAbsent(event.getRightClicked().getUniqueId(),
                    uuid -> Bukkit.createInventory(null, 27, pluginLanguage.getMessage("barrels-in-boats.title", player)));
            player.openInventory(inventory);
            event.setCancelled(true);
        }
    }
}
