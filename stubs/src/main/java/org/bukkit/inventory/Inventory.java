// Stand-in for the Bukkit API (no registry serves it); a plain class here.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] contents;
    final String title;

    public Inventory(int size, String title) {
        contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    /**
     * @return the live stack in the slot, or null when the slot is empty.
     */
    public ItemStack getItem(int index) {
        ItemStack item = contents[index];
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        System.arraycopy(items, 0, contents, 0, contents.length);
    }

    /**
     * Adds copies of the items, first onto similar stacks up to the material's stack size, then
     * into empty slots.
     *
     * @return what did not fit, keyed by the index of its argument.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            int maxStackSize = items[i].getType().getMaxStackSize();
            for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                ItemStack stack = getItem(slot);
                if (stack != null && stack.isSimilar(items[i]) && stack.getAmount() < maxStackSize) {
                    int moved = Math.min(amount, maxStackSize - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                if (getItem(slot) == null) {
                    contents[slot] = items[i].clone();
                    contents[slot].setAmount(Math.min(amount, maxStackSize));
                    amount -= contents[slot].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                leftOver.put(i, rest);
            }
        }
        return leftOver;
    }
}
