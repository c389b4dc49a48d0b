// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    boolean isOp();

    String getName();

    Server getServer();
}
