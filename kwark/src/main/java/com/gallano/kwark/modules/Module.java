package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Base for all modules. Subclasses get the plugin, its config and its language, and decide in
 * onEnable whether to start.
 */
public abstract class Module
{
	final protected Kwark plugin;
	final protected FileConfiguration pluginConfig;
	final protected Language pluginLanguage;
	
	/**
	 * Construct's the Module to set up the plugins variables.
	 *
	 * @param _plugin Instance of the plugin.
	 */
	public Module(Kwark _plugin)
	{
		// Config and language are fetched once here; a subclass keeps the instances it saw at
		// construction.
		plugin = _plugin;
		pluginConfig = _plugin.getPluginConfig();
		pluginLanguage = _plugin.getPluginLanguage();
	}
	
	/**
	 * Code that should execute when enabling the module.
	 * @return Success status of the enabling.
	 */
	public abstract boolean onEnable();
	
	/**
	 * Code that should execute when disabling the module.
	 * @return Success status of the disabling.
	 */
	public abstract boolean onDisable();
	
	/**
	 * Retrieves the name of the Module.
	 * @return Name of the Module.
	 */
	public abstract String getName();
	
	/**
	 * Retrieves the Description of the Module.
	 * @return Description of the Module.
	 */
	public abstract String getDesc();
}
