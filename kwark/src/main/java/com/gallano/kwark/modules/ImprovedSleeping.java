/*
 * When "improved-sleeping.enabled" is true, this module builds one listener with the plugin and
 * registers it with the server's plugin manager; onDisable unregisters it and clears the
 * reference.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.improvedsleepingmodule.ImprovedSleeping_PlayerEnterBedEventListener;

import org.bukkit.event.HandlerList;

public class ImprovedSleeping extends Module
{
	/**
	 * Package-private, so classes in this package can read the current listener; it is null until
	 * onEnable registers one.
	 */
	ImprovedSleeping_PlayerEnterBedEventListener playerEnterBedEventListener;
	
	public ImprovedSleeping(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// A false flag skips creation and returns false.
		if (pluginConfig.getBoolean("improved-sleeping.enabled"))
		{
			playerEnterBedEventListener = new ImprovedSleeping_PlayerEnterBedEventListener(plugin);
			plugin.getServer().getPluginManager().registerEvents(playerEnterBedEventListener, plugin);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public boolean onDisable()
	{
		// Unregisters the listener and clears its reference; disabling always reports success.
		HandlerList.unregisterAll(playerEnterBedEventListener);
		playerEnterBedEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "ImprovedSleeping";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("improved-sleeping.description");
	}
}
