/*
 * Registers a ProtocolLib listener for client update-sign packets, cancels each one so the server
 * does not handle it itself, and applies the text in a task on the main thread. Text is written
 * only when the sign at the packet's coordinates, in the sender's world, is found in the list that
 * the sign-click listener fills. After writing, the sign is removed from that list, so one editor
 * opening allows one update. Registration happens in the constructor, so creating the object is
 * enough to activate it.
 */
package com.gallano.kwark.modules.signeditingmodule;

import com.comphenix.packetwrapper.WrapperPlayClientUpdateSign;
import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.gallano.kwark.modules.SignEditing;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.plugin.Plugin;

public class SignEditing_SignChangedEventListener {

    /**
     * Obtained from the same SignEditing getter as the click listener's list; it is read and
     * pruned only inside the scheduled task.
     */
    private final ArrayList<Sign> signs;

    public SignEditing_SignChangedEventListener(Plugin _plugin, SignEditing _signEditing) {
        this.signs = _signEditing.getSigns();

        ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();

        protocolManager.  addPacketListener(
                new PacketAdapter(_plugin, ListenerPriority.NORMAL, PacketType.Play.Client.UPDATE_SIGN
                ) {

                    @Override
                    public void onPacketReceiving(PacketEvent event) {
                        // The adapter is registered only for UPDATE_SIGN, so this check repeats
                        // that filter.
                        if (event.getPacketType() == PacketType.Play.Client.UPDATE_SIGN) {

                            PacketContainer packet = event.getPacket();
                            // The wrapper is built on the packet thread and captured by the task
                            // below.
                            WrapperPlayClientUpdateSign updateSign = new WrapperPlayClientUpdateSign(packet);

                            // The server must not act on the packet, so it is cancelled here, before
                            // this callback returns.
                            event.setCancelled(true);

                            // Block and sign access is moved onto the server's main thread; plugin
                            // is the adapter's own field, set from _plugin.
                            Bukkit.getScheduler().runTask(plugin, () -> {
                                Location location = new Location(event.getPlayer().getWorld(),
                                        updateSign.getLocation().getX(), updateSign.getLocation().getY(), updateSign.getLocation().getZ());

                                // The sign may have been broken while its editor was open.
                                if (!(location.getBlock().getState() instanceof Sign)) {
                                    return;
                                }
                                Sign sign = (Sign) location.getBlock().getState();
                                // This runs before the list check, so it is set even on signs
                                // whose text is then ignored.
                                sign.setEditable(true);

                                // Signs not opened through the click listener keep their text, and
                                // the cancelled packet's lines are discarded.
                                if (!signs.contains(sign)) {
                                    return;
                                }

                                int counter = 0;
                                for (String line : updateSign.getLines()) {
                                    sign.setLine(counter, line);
                                    ++counter;
                                }

                                // update() writes the changed state to the block; removing the
                                // sign afterwards means a second packet for it is ignored until it
                                // is clicked again.
                                sign.update();
                                signs.remove(sign);
                            });
                        }
                    }
                });
    }
}
