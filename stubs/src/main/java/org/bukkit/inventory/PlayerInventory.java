// Stand-in for the Bukkit API (no registry serves it); a plain class here.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * 41 slots: 0-8 the hotbar, 9-35 the rest, 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40
 * the off hand.
 */
public class PlayerInventory extends Inventory {
    private final int heldItemSlot = 0;

    public PlayerInventory() {
        super(41, "Inventory");
    }

    public ItemStack getHelmet() {
        return getItem(39);
    }

    public ItemStack getChestplate() {
        return getItem(38);
    }

    public ItemStack getLeggings() {
        return getItem(37);
    }

    public ItemStack getBoots() {
        return getItem(36);
    }

    /**
     * @return the live stack in the held slot, or air.
     */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public ItemStack getItemInOffHand() {
        ItemStack item = getItem(40);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }
}
