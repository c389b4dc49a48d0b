// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol;

public final class ProtocolLibrary {
    static ProtocolManager protocolManager = new ProtocolManager();

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return protocolManager;
    }
}
