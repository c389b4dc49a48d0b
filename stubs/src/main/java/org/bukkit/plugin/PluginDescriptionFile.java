// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What a plug-in's plugin.yml says of it: name, version, main class and commands.
 */
public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        // Nothing is checked, where Bukkit throws InvalidDescriptionException: a missing name or
        // main stays null, a missing version becomes "null".
        Map<String, Object> map = new Yaml().load(stream);
        name = (String) map.get("name");
        version = String.valueOf(map.get("version"));
        main = (String) map.get("main");
        commands = (Map<String, Map<String, Object>>) map.getOrDefault("commands", Map.of());
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName;
        version = pluginVersion;
        main = mainClass;
        commands = Map.of();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
