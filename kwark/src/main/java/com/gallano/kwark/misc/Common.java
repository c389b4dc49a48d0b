package com.gallano.kwark.misc;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.lang.reflect.InvocationTargetException;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Small helpers shared by the modules.
 */
public class Common {
  private static final Random random = new Random();

  /**
   * Translates '&' colour codes into Minecraft's.
   */
  public static String colorize(String message) {
    return ChatColor.translateAlternateColorCodes('&', message);
  }

  /**
   * Sends a packet to the player through ProtocolLib.
   */
  public static void sendPacket(Player player, PacketContainer packet) {
    try {
      ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
    } catch (InvocationTargetException ex) {
      System.out.println("Could not send packet " + packet.getType() + ": " + ex.getCause());
    }
  }

  /**
   * @return a random number from min to max, both included.
   */
  public static int getRandomNumberInRange(int min, int max) {
    return random.nextInt(max - min + 1) + min;
  }
}
