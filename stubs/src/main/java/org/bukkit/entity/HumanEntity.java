// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike Bukkit's HumanEntity, this one is no InventoryHolder.
 */
public interface HumanEntity extends LivingEntity {
    PlayerInventory getInventory();

    ItemStack getItemOnCursor();

    GameMode getGameMode();

    boolean isSleeping();

    InventoryView openInventory(Inventory inventory);

    InventoryView getOpenInventory();
}
