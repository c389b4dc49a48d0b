/*
 * When a player gets out of a vehicle that carries the barrel tag set by the interact listener,
 * sends them the exit-hint message from language.yml with their name filled in.
 */
package com.gallano.kwark.modules.barrelsinboatsmodule;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleExitEvent;

/**
 * Tells a player who leaves a boat that holds a barrel how to open it.
 */
public class BarrelsInBoats_VehicleExitEventListener implements Listener {
    private final Language pluginLanguage;

    public BarrelsInBoats_VehicleExitEventListener(Kwark _plugin) {
        pluginLanguage = _plugin.getPluginLanguage();
    }

    @EventHandler
    void onVehicleExit(VehicleExitEvent event) {
        // Passengers that are not players, and vehicles without the tag, get nothing; the check
        // reads the tag on any vehicle, not only on boats.
        if (event.getExited() instanceof Player
                && event.getVehicle().getScoreboardTags().contains(BarrelsInBoats_PlayerInteractEntityEventListener.BARREL_TAG)) {
            Player player = (Player) event.getExited();
            player.sendMessage(pluginLanguage.getMessage("barrels-in-boats.exit-hint", player));
        }
    }
}
