/*
 * Listens for block breaks and, when a stone block is broken and the break was not cancelled, may
 * drop a stack of either iron or gold nuggets at the block's location, with the drop chance and
 * stack size read from the plugin configuration on every break.
 */
package com.gallano.kwark.modules.stonenuggetsmodule;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.misc.Common;

import java.util.Objects;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class StoneNuggets_BlockBreakEventListener implements Listener {

    /**
     * Holds the "stone-nuggets.chance", "stone-nuggets.min" and "stone-nuggets.max" values, which
     * are looked up on each event rather than cached in fields.
     */
    private final FileConfiguration pluginConfig;

    public StoneNuggets_BlockBreakEventListener(Kwark _plugin) {
        pluginConfig = _plugin.getPluginConfig();
    }

    @EventHandler
    void onPlayerBreakBlock(BlockBreakEvent event) {
        // Skipping cancelled breaks keeps nuggets from dropping when another handler has stopped
        // the block from breaking.
        if (event.isCancelled())
            return;
        Block block = event.getBlock();
        if (block.getType() == Material.STONE) {
            // nextFloat returns a value in [0,1), so a chance of 0 never drops, 1 or more always
            // drops, and 0.25 drops on about a quarter of stone breaks.
            Random rand = new Random();

            // Checks whether nuggets should be spawned at all
            if (rand.nextFloat() < pluginConfig.getDouble("stone-nuggets.chance")) {
                // The same amount is used whichever nugget type is chosen below.
                int amount = Common.getRandomNumberInRange(pluginConfig.getInt("stone-nuggets.min"),
                        pluginConfig.getInt("stone-nuggets.max"));
                ItemStack nugget;
                // Decides whether the dropped nuggets should be iron or gold
                if (rand.nextBoolean())
                    nugget = new ItemStack(Material.IRON_NUGGET, amount); // 50% chance
                else
                    nugget = new ItemStack(Material.GOLD_NUGGET, amount); // 50% chance
                // If the block's location has no world, requireNonNull throws a
                // NullPointerException and nothing drops.
                Objects.requireNonNull(block.getLocation().getWorld()).dropItemNaturally(block.getLocation(), nugget);
            }
        }
    }
}
