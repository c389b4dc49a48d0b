// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory;

/**
 * An inventory as a player sees it open, with its title.
 */
public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.title;
    }
}
