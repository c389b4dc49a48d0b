// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol.events;

public enum ListenerPriority {
    NORMAL
}
