// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;

public class PacketEvent {
    private final PacketContainer packet;
    private final Player player;
    private boolean cancel;

    public PacketEvent(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public PacketType getPacketType() {
        return packet.getType();
    }

    public PacketContainer getPacket() {
        return packet;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancel;
    }

    /**
     * Unlike ProtocolLib's event, this stub has no read-only state, so cancelling never throws.
     */
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
