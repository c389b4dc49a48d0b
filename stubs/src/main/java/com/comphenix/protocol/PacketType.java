// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol;

public class PacketType {
    private final String name;

    /**
     * Holds only a name, whereas ProtocolLib's PacketType also carries protocol, sender and packet
     * id; only the two sign packet types exist here.
     */
    private PacketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Play {
        public static class Client {
            public static final PacketType UPDATE_SIGN = new PacketType("UPDATE_SIGN");
        }

        public static class Server {
            public static final PacketType OPEN_SIGN_EDITOR = new PacketType("OPEN_SIGN_EDITOR");
        }
    }
}
