// Stand-in for PacketWrapper (no registry serves it).
package com.comphenix.packetwrapper;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;

/**
 * The text a player wrote in the sign editor, and where the sign is.
 */
public class WrapperPlayClientUpdateSign extends AbstractPacket {
    public static final PacketType TYPE = PacketType.Play.Client.UPDATE_SIGN;

    public WrapperPlayClientUpdateSign(PacketContainer packet) {
        super(packet, TYPE);
    }

    public BlockPosition getLocation() {
        return handle.getBlockPositionModifier().read(0);
    }

    public String[] getLines() {
        return handle.getStringArrays().read(0);
    }
}
