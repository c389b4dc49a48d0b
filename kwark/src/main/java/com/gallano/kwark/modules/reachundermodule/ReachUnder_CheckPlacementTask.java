package com.gallano.kwark.modules.reachundermodule;

import com.gallano.kwark.Kwark;

import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Shows each sneaking player who holds a block where a reach-under placement would go: a particle
 * in the air under the block they look at.
 */
public class ReachUnder_CheckPlacementTask extends TimerTask {
    private final Plugin plugin;

    public ReachUnder_CheckPlacementTask(Kwark _plugin) {
        plugin = _plugin;
    }

    @Override
    public void run() {
        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
            // Air counts as a block material too, so an empty hand is ruled out first.
            Material held = player.getInventory().getItemInMainHand().getType();
            if (!player.isSneaking() || held == Material.AIR || !held.isBlock()) {continue;}
            // World reads are handed to runTask so they run on the server's main thread.
            Bukkit.getScheduler().runTask(plugin, () -> {
                Block target = player.getTargetBlockExact(5);
                if (target == null) {return;}
                Block under = target.getRelative(BlockFace.DOWN);
                if (under.getType() == Material.AIR) {
                    player.spawnParticle(Particle.VILLAGER_HAPPY, under.getLocation().add(0.5, 0.5, 0.5), 1);
                }
            });
        }
    }
}
