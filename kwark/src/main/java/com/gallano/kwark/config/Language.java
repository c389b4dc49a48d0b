package com.gallano.kwark.config;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.misc.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Owns language.yml in the plugin's data folder. Messages come back with their '&' colour
 * codes translated, "{player}" replaced by the player's name and each placeholder key, braces
 * included, replaced by its value.
 */
public class Language extends Config {

  public Language(Kwark plugin) {
    super(plugin, "language.yml");
  }

  public String getMessage(String path) {
    return Common.colorize(config.getString(path));
  }

  public String getMessage(String path, Player player) {
    return replace(getMessage(path), player, new HashMap<>());
  }

  public String getMessage(String path, HashMap<String, String> placeholders) {
    return replace(getMessage(path), null, placeholders);
  }

  public List<String> getListMessage(String path) {
    return getListMessage(path, null, new HashMap<>());
  }

  public List<String> getListMessage(String path, Player player) {
    return getListMessage(path, player, new HashMap<>());
  }

  public List<String> getListMessage(String path, Player player, HashMap<String, String> placeholders) {
    List<String> messages = new ArrayList<>();
    for (String line : config.getStringList(path)) {
      messages.add(replace(Common.colorize(line), player, placeholders));
    }
    return messages;
  }

  /**
   * Replaces "{player}" when a player is given, then every placeholder key.
   */
  private String replace(String message, Player player, Map<String, String> placeholders) {
    if (player != null) {
      message = message.replace("{player}", player.getName());
    }
    for (Map.Entry<String, String> placeholder : placeholders.entrySet()) {
      message = message.replace(placeholder.getKey(), placeholder.getValue());
    }
    return message;
  }
}
