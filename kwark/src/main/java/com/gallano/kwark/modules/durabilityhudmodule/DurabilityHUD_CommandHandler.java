/*
 * Toggles the durability HUD for the player who runs the durabilityhud command. It adds or removes
 * their UUID in the disabled-players list held by DurabilityHUD. The timer task reads that same
 * list to skip players.
 */
package com.gallano.kwark.modules.durabilityhudmodule;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;
import com.gallano.kwark.misc.Common;
import com.gallano.kwark.modules.DurabilityHUD;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class DurabilityHUD_CommandHandler implements CommandExecutor {
    private final Language pluginLanguage;
    /**
     * The list comes from DurabilityHUD, so changes made here are seen by every holder of that
     * list, including the HUD timer task.
     */
    private final ArrayList<UUID> durabilityHUDDisabledPlayers;

    public DurabilityHUD_CommandHandler (Kwark plugin, DurabilityHUD durabilityHUD) {
        this.pluginLanguage = plugin.getPluginLanguage();
        this.durabilityHUDDisabledPlayers = durabilityHUD.getDurabilityHUDDisabledPlayers();
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, @NotNull String label, @NotNull String[] args) {
        // Any other command name returns false, which tells Bukkit the command was not handled.
        if (command.getName().equalsIgnoreCase("durabilityhud")) {
            if (sender instanceof Player) {
                final Player player = (Player) sender;
                // A UUID is added only when absent, so the list never holds duplicates for one
                // player.
                if (durabilityHUDDisabledPlayers.contains(player.getUniqueId())) {
                    durabilityHUDDisabledPlayers.remove(player.getUniqueId());
                    player.sendMessage(pluginLanguage.getMessage("durability-hud.enabled", player));
                } else {
                    durabilityHUDDisabledPlayers.add(player.getUniqueId());
                    player.sendMessage(pluginLanguage.getMessage("durability-hud.disabled", player));
                }
            } else {
                // Console and other non-player senders get only this reply, and the list is left
                // unchanged.
                sender.sendMessage(Common.colorize("&cOnly players can execute this command"));
            }
            return true;
        }
        return false;
    }
}
