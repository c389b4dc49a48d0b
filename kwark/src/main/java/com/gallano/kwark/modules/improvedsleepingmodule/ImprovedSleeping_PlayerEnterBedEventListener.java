/*
 * On each accepted bed entry, counts who sleeps in that world and compares the count with the
 * percentage in config.yml. If enough players sleep, the world turns to morning with clear
 * weather; otherwise the count is only reported. Either way, every player in that world gets the
 * message.
 */
package com.gallano.kwark.modules.improvedsleepingmodule;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;

import java.util.HashMap;
import java.util.List;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

/**
 * Skips the night once "improved-sleeping.percentage" percent of a world's players sleep.
 */
public class ImprovedSleeping_PlayerEnterBedEventListener implements Listener {
    private final FileConfiguration pluginConfig;
    private final Language pluginLanguage;

    public ImprovedSleeping_PlayerEnterBedEventListener(Kwark _plugin) {
        pluginConfig = _plugin.getPluginConfig();
        pluginLanguage = _plugin.getPluginLanguage();
    }

    @EventHandler
    void onPlayerEnterBed(PlayerBedEnterEvent event) {
        // Only an entry that the server accepted counts: a cancelled event or any result other
        // than OK returns here.
        if (event.isCancelled() || event.getBedEnterResult() != PlayerBedEnterEvent.BedEnterResult.OK)
            return;
        final Player player = event.getPlayer();
        final World world = player.getWorld();
        final List<Player> players = world.getPlayers();
        // The player entering the bed is not asleep yet when the event fires, so they are counted
        // here.
        int sleeping = 0;
        for (Player worldPlayer : players) {
            if (worldPlayer == player || worldPlayer.isSleeping()) {
                sleeping++;
            }
        }
        // With 3 players and 50 percent, 2 sleepers are needed.
        int needed = (int) Math.ceil(players.size() * pluginConfig.getDouble("improved-sleeping.percentage") / 100);
        HashMap<String, String> placeholders = new HashMap<>();
        // "{player}" goes in as a plain placeholder because the map overload of getMessage takes
        // no player.
        placeholders.put("{player}", player.getName());
        placeholders.put("{sleeping}", String.valueOf(sleeping));
        placeholders.put("{needed}", String.valueOf(needed));
        String message;
        // With a percentage of 0, needed is 0 and the first sleeper always skips the night; above
        // 100, for example 150 with 2 players, needed is ceil(3.0) = 3, more than can ever sleep.
        if (sleeping >= needed) {
            // Morning, and the weather clears.
            world.setTime(0);
            world.setStorm(false);
            world.setThundering(false);
            message = pluginLanguage.getMessage("improved-sleeping.night-skipped", placeholders);
        } else {
            message = pluginLanguage.getMessage("improved-sleeping.sleeping", placeholders);
        }
        for (Player worldPlayer : players) {
            worldPlayer.sendMessage(message);
        }
    }
}
