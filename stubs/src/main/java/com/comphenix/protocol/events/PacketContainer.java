// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;

/**
 * A packet's type and fields: the block positions and string arrays that sign packets carry.
 */
public class PacketContainer {
    private final PacketType type;
    private final StructureModifier<BlockPosition> blockPositions = new StructureModifier<>();
    private final StructureModifier<String[]> stringArrays = new StructureModifier<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<BlockPosition> getBlockPositionModifier() {
        return blockPositions;
    }

    public StructureModifier<String[]> getStringArrays() {
        return stringArrays;
    }
}
