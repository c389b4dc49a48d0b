// Stand-in for ProtocolLib, which runs only inside a Minecraft server.
package com.comphenix.protocol;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each time it is enabled, ProtocolLib starts with a new manager that has no listeners.
 */
public class ProtocolLib extends JavaPlugin {
    @Override
    public void onEnable() {
        ProtocolLibrary.protocolManager = new ProtocolManager();
    }
}
