/*
 * When a player joins, the server console runs the vanilla recipe command with a wildcard for that
 * player's name, so every recipe is granted using console rights rather than the player's.
 */
package com.gallano.kwark.modules.recipeunlockmodule;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class RecipeUnlock_PlayerJoinEventListener implements Listener {

    @EventHandler
    void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        //Unlock all recipes for the joining player through the console
        player.getServer().dispatchCommand(player.getServer().getConsoleSender(), "minecraft:recipe give " + player.getName() + " *");
    }
}
