package com.gallano.kwark.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats' Metrics under the name the plugin imports.
 */
public class Metrics extends org.bstats.bukkit.Metrics {
  public Metrics(JavaPlugin plugin, int serviceId) {
    super(plugin, serviceId);
  }
}
