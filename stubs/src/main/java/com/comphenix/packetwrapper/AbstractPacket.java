// Stand-in for PacketWrapper (no registry serves it).
package com.comphenix.packetwrapper;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

public abstract class AbstractPacket {
    protected PacketContainer handle;

    /**
     * This stub ignores the type argument and accepts a null handle. PacketWrapper instead rejects
     * a null handle, or one of another packet type, with an IllegalArgumentException.
     */
    protected AbstractPacket(PacketContainer handle, PacketType type) {
        this.handle = handle;
    }

    public PacketContainer getHandle() {
        return handle;
    }
}
