// Stand-in for PacketWrapper (no registry serves it).
package com.comphenix.packetwrapper;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;

/**
 * Opens the sign editor for the sign at a location.
 */
public class WrapperPlayServerOpenSignEditor extends AbstractPacket {
    public static final PacketType TYPE = PacketType.Play.Server.OPEN_SIGN_EDITOR;

    public WrapperPlayServerOpenSignEditor() {
        super(new PacketContainer(TYPE), TYPE);
    }

    public void setLocation(BlockPosition value) {
        handle.getBlockPositionModifier().write(0, value);
    }
}
