// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * A packet listener of a plug-in for the given packet types. There is one priority, so it isn't
 * kept.
 */
public abstract class PacketAdapter {
    protected Plugin plugin;
    private final List<PacketType> types;

    public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        this.plugin = plugin;
        this.types = List.of(types);
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void onPacketSending(PacketEvent event) {
    }

    public void onPacketReceiving(PacketEvent event) {
    }

    /**
     * Stand-in: whether the listener listens for this type.
     */
    public boolean handles(PacketType type) {
        return types.contains(type);
    }
}
