/*
 * Handles a portal that a player lights with fire. It takes the first block of the event's block
 * list and converts its x and z to the matching spot in the other dimension. It then sends that
 * player the to-overworld or to-nether message with x, y, z and their name filled in.
 */
package com.gallano.kwark.modules.portalhelpmodule;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;

import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.PortalCreateEvent;

/**
 * Tells a player who lights a nether portal where its twin belongs in the other dimension.
 */
public class PortalHelp_PlayerCreatePortalEvent implements Listener {
    private final Language pluginLanguage;

    public PortalHelp_PlayerCreatePortalEvent(Kwark _plugin) {
        pluginLanguage = _plugin.getPluginLanguage();
    }

    @EventHandler
    void onPortalCreate(PortalCreateEvent event) {
        // Any other creation reason, a lighter that is not a player, or an empty block list ends
        // here, so get(0) below always has a block.
        if (event.isCancelled() || event.getReason() != PortalCreateEvent.CreateReason.FIRE
                || !(event.getEntity() instanceof Player) || event.getBlocks().isEmpty())
            return;
        final Player player = (Player) event.getEntity();
        final BlockState portalBlock = event.getBlocks().get(0);
        HashMap<String, String> placeholders = new HashMap<>();
        // y is copied unchanged in both directions.
        placeholders.put("{y}", String.valueOf(portalBlock.getY()));
        String messagePath;
        // One block in the nether is eight in the overworld.
        if (event.getWorld().getEnvironment() == World.Environment.NETHER) {
            placeholders.put("{x}", String.valueOf(portalBlock.getX() * 8));
            placeholders.put("{z}", String.valueOf(portalBlock.getZ() * 8));
            messagePath = "portal-help.to-overworld";
        } else if (event.getWorld().getEnvironment() == World.Environment.NORMAL) {
            // floorDiv rounds toward negative infinity, so x = -9 gives -2 where plain division
            // would give -1.
            placeholders.put("{x}", String.valueOf(Math.floorDiv(portalBlock.getX(), 8)));
            placeholders.put("{z}", String.valueOf(Math.floorDiv(portalBlock.getZ(), 8)));
            messagePath = "portal-help.to-nether";
        } else {
            // Other environments, such as the end, get no message.
            return;
        }
        placeholders.put("{player}", player.getName());
        player.sendMessage(pluginLanguage.getMessage(messagePath, placeholders));
    }
}
