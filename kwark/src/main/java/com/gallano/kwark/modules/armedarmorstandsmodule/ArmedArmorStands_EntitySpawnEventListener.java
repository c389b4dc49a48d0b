/*
 * Gives arms to every armor stand as it spawns: the one handler checks that the spawned entity is
 * an armor stand and sets its arms flag.
 */
package com.gallano.kwark.modules.armedarmorstandsmodule;

import org.bukkit.entity.ArmorStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

/**
 * Every armor stand that spawns gets arms.
 */
public class ArmedArmorStands_EntitySpawnEventListener implements Listener {

    @EventHandler
    void onEntitySpawn(EntitySpawnEvent event) {
        if (event.getEntity() instanceof ArmorStand) {
            ((ArmorStand) event.getEntity()).setArms(true);
        }
    }
}
