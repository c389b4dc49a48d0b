/*
 * Makes every slime glow from the moment it spawns, through one spawn handler that checks the
 * entity type before setting the glowing flag.
 */
package com.gallano.kwark.modules.glowingslimemodule;

import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

/**
 * Every slime that spawns glows.
 */
public class GlowingSlime_EntitySpawnEventListener implements Listener {

    @EventHandler
    void onEntitySpawn(EntitySpawnEvent event) {
        if (event.getEntity() instanceof Slime) {
            event.getEntity().setGlowing(true);
        }
    }
}
