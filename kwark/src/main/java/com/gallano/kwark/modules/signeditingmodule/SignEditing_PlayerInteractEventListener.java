/*
 * A sneaking right-click on a sign by a player with kwark.editsign opens the client's sign editor
 * through a ProtocolLib packet and adds the sign to the list from SignEditing.getSigns(). Config
 * flags can refuse signs whose first line has colour codes or matches a plugin-sign regex, unless
 * the player has kwark.editsign.bypass. The update-sign packet listener takes its list from the
 * same getter and writes text only for signs it finds there, so a sign only becomes editable after
 * passing through this handler.
 */
package com.gallano.kwark.modules.signeditingmodule;

import com.comphenix.packetwrapper.WrapperPlayServerOpenSignEditor;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;
import com.gallano.kwark.misc.Common;
import com.gallano.kwark.modules.SignEditing;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignEditing_PlayerInteractEventListener implements Listener {

    /**
     * Signs opened for editing, taken from SignEditing in the constructor; this class only appends
     * to the list.
     */
    private final ArrayList<Sign> signs;
    private final FileConfiguration pluginConfig;
    private final Language pluginLanguage;

    public SignEditing_PlayerInteractEventListener(Kwark _plugin, SignEditing _signEditing) {
        this.pluginLanguage = _plugin.getPluginLanguage();
        this.pluginConfig = _plugin.getPluginConfig();

        this.signs = _signEditing.getSigns();
    }

    /**
     * HIGH priority runs this after protection listeners, and a click they cancelled is skipped.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    void onPlayerClickSign(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();

        // Left-clicks and clicks in the air fall through with no effect.
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            // The sneak and permission checks run first, so the block is only read for sneaking
            // players with the permission; requireNonNull throws if the event has no clicked
            // block.
            if (player.isSneaking() && player.hasPermission("kwark.editsign") && Objects.requireNonNull(block).getState() instanceof Sign) {
                Sign sign = (Sign) block.getState();

                if (sign.getLine(0).contains("§")) {
                    //Block colored signs
                    if (this.pluginConfig.getBoolean("sign-editing.disable-colored-signs") && !player.hasPermission("kwark.editsign.bypass")) {
                        player.sendMessage(this.pluginLanguage.getMessage("sign-editing.plugin-sign", player));

                        return;
                    }
                } else {
                    //Block plugin signs
                    if (sign.getLine(0).matches(Objects.requireNonNull(this.pluginConfig.getString("sign-editing.plugin-sign-regex"))) && this.pluginConfig.getBoolean("sign-editing.disable-plugin-signs") && !player.hasPermission("kwark.editsign.bypass")) {
                        player.sendMessage(this.pluginLanguage.getMessage("sign-editing.plugin-sign", player));

                        return;
                    }
                }

                // The packet carries just the clicked block's coordinates.
                WrapperPlayServerOpenSignEditor packet = new WrapperPlayServerOpenSignEditor();
                packet.setLocation(new BlockPosition(block.getX(), block.getY(), block.getZ()));

                //Make the sign editable
                sign.setEditable(true);

                //Send Packet to open editor
                Common.sendPacket(player, packet.getHandle());

                //Add to list so that a player can't edit a read-only sign
                this.signs.add(sign);
            }
        }
    }
}
