/*
 * Turns dirt or coarse dirt into a grass path when a player right-clicks it with one of the listed
 * shovels. The handler plays the flatten sound, changes the block, then wears the shovel unless
 * the player is in creative mode. Only the five shovel materials added in the constructor qualify.
 */
package com.gallano.kwark.modules.dirttopathmodule;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

public class DirtToPath_PlayerInteractEventListener implements Listener {
    /**
     * Shovel materials that can flatten dirt; any other held item, including an empty hand (null
     * item), is ignored.
     */
    private final ArrayList<Material> shovelList = new ArrayList<>();

    public DirtToPath_PlayerInteractEventListener() {
        shovelList.add(Material.WOODEN_SHOVEL);
        shovelList.add(Material.STONE_SHOVEL);
        shovelList.add(Material.IRON_SHOVEL);
        shovelList.add(Material.GOLDEN_SHOVEL);
        shovelList.add(Material.DIAMOND_SHOVEL);
    }

    /**
     * HIGH priority runs this after protection listeners, and a click they cancelled is skipped.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    void onPlayerInteractEvent(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        final ItemStack item = event.getItem();
        final Block block = event.getClickedBlock();
        final BlockFace blockFace = event.getBlockFace();
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && item != null && shovelList.contains(item.getType())) {
            // requireNonNull throws NullPointerException if the event has no clicked block; plain
            // dirt and coarse dirt are the only block types converted.
            if (Objects.requireNonNull(block).getType() == Material.DIRT || block.getType() == Material.COARSE_DIRT) {
                // Clicking the bottom face of the block does nothing; every other face converts
                // it.
                if (blockFace != BlockFace.DOWN) {
                    player.getWorld().playSound(player.getLocation(), Sound.ITEM_SHOVEL_FLATTEN, SoundCategory.BLOCKS, 1, 1);
                    // The sound plays and the block changes before any wear is applied, so
                    // creative players get both too.
                    block.setType(Material.GRASS_PATH);
                    // Creative players take no wear. Everyone else adds one damage point per
                    // conversion, and the shovel breaks once its damage reaches its durability.
                    if (player.getGameMode() != GameMode.CREATIVE) {
                        // The cast expects the shovel's meta to be Damageable; requireNonNull
                        // throws if getItemMeta returns null.
                        Damageable itemDamage = (Damageable) item.getItemMeta();
                        Objects.requireNonNull(itemDamage).setDamage(itemDamage.getDamage() + 1);
                        // Writes the raised damage back onto the held stack.
                        item.setItemMeta(itemDamage);
                        // Example: a wooden shovel has 59 durability, so at damage 58 one more
                        // conversion makes 59, and the amount is set to 0, which removes the
                        // stack.
                        if (itemDamage.getDamage() >= item.getType().getMaxDurability()) {
                            item.setAmount(0);
                        }
                    }
                }
            }
        }
    }
}
