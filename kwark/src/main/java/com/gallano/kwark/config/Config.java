package com.gallano.kwark.config;

import com.gallano.kwark.Kwark;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Owns config.yml in the plugin's data folder. The FileConfiguration handed out by getConfig()
 * stays the same object for the plugin's lifetime, so modules that keep it see reloaded values.
 */
public class Config {
  protected final Kwark plugin;
  protected final File file;
  protected final FileConfiguration config = new YamlConfiguration();

  public Config(Kwark plugin) {
    this(plugin, "config.yml");
  }

  /**
   * Writes the default file from the jar when the data folder has none, then loads it.
   */
  protected Config(Kwark plugin, String fileName) {
    this.plugin = plugin;
    file = new File(plugin.getDataFolder(), fileName);
    if (!file.exists()) {
      plugin.saveResource(fileName, false);
    }
    reloadConfig();
  }

  /**
   * Get FileConfiguration that contains bukkit config API
   *
   * @return FileConfiguration Bukkit api configuration object.
   */
  public FileConfiguration getConfig() {
    return config;
  }

  /**
   * Reads the file again into the same FileConfiguration.
   *
   * @return false, after logging the error, when the file can't be read or isn't valid YAML.
   */
  public boolean reloadConfig() {
    try {
      config.load(file);
      return true;
    } catch (IOException | InvalidConfigurationException ex) {
      plugin.getLogger().log(Level.SEVERE, "Could not load " + file.getName(), ex);
      return false;
    }
  }
}
