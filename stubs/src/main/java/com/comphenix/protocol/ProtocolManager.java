// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Hands packets to the listeners of their type. A stand-in has no network: a packet sent to a
 * player goes to the sending listeners, a packet from a player to the receiving ones.
 */
public class ProtocolManager {
    private final List<PacketAdapter> listeners = new CopyOnWriteArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    public void removePacketListeners(Plugin plugin) {
        listeners.removeIf(listener -> listener.getPlugin() == plugin);
    }

    public void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException {
        PacketEvent event = new PacketEvent(packet, receiver);
        for (PacketAdapter listener : listeners) {
            if (listener.handles(packet.getType())) {
                listener.onPacketSending(event);
            }
        }
    }

    public void receiveClientPacket(Player sender, PacketContainer packet)
            throws IllegalAccessException, InvocationTargetException {
        PacketEvent event = new PacketEvent(packet, sender);
        for (PacketAdapter listener : listeners) {
            if (listener.handles(packet.getType())) {
                listener.onPacketReceiving(event);
            }
        }
    }
}
