/*
 * Gives a gliding player an upward push when a campfire sits in the column from 1 to 15 blocks
 * below them. On each move event it checks those blocks, starting 15 blocks down and working
 * upward. It acts only on the first campfire found. A lit plain campfire and a lit signal fire
 * each add a boost read from its own config key.
 */
package com.gallano.kwark.modules.campfireboostelytramodule;

import com.gallano.kwark.Kwark;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.type.Campfire;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class CampfireBoostElytra_PlayerMoveEventListener implements Listener {
    private final FileConfiguration pluginConfig;

    public CampfireBoostElytra_PlayerMoveEventListener(Kwark plugin) {
        this.pluginConfig = plugin.getPluginConfig();
    }

    @EventHandler
    void onPlayerFly(PlayerMoveEvent event) {
        final Player player = event.getPlayer();
        if (!player.isGliding()) {return;}
        Location playerLocation = player.getLocation();
        // Counting down from 15 means the farthest campfire below is found first, not the nearest.
        for (int i = 15; i > 0; i--) {
            Location lookLocation = playerLocation.clone();
            lookLocation.setY(lookLocation.getY() - i);
            if (lookLocation.getBlock().getType() == Material.CAMPFIRE) {
                Campfire campfire = (Campfire) lookLocation.getBlock().getBlockData();
                Vector vector = null;
                if (campfire.isLit() && !campfire.isSignalFire()) {
                    // The config value is scaled by 0.1, so a boost-speed of 5 adds 0.5 to the
                    // player's y velocity on every move event while over the fire.
                    vector = new Vector(0, .1 * pluginConfig.getDouble("campfire-boost-elytra.boost-speed"), 0);
                }
                else if (campfire.isLit() && campfire.isSignalFire()) {
                    vector = new Vector(0, .1 * pluginConfig.getDouble("campfire-boost-elytra.boost-speed-signal"), 0);
                }
                if (vector != null) {
                    player.setVelocity(player.getVelocity().add(vector));
                }
                // The scan stops at the first campfire even if it is unlit, so a lit campfire
                // above an unlit, deeper one gives no boost.
                break;
            }
        }
    }
}
