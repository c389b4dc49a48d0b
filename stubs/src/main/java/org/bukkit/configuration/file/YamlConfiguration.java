// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfigurationOptions options() {
        return options;
    }

    /**
     * @return the file's configuration; an empty one, after logging, when it can't be read.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                config.load(file);
            } catch (IOException | InvalidConfigurationException ex) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, ex);
            }
        }
        return config;
    }
}
