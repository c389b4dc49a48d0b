/*
 * When "armed-armor-stands.enabled" is set, this module registers a single listener with the
 * server's plugin manager, and disabling unregisters that instance; the listener is built without
 * any plugin reference.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.armedarmorstandsmodule.ArmedArmorStands_EntitySpawnEventListener;

import org.bukkit.event.HandlerList;

public class ArmedArmorStands extends Module
{
	private ArmedArmorStands_EntitySpawnEventListener entitySpawnEventListener;
	
	public ArmedArmorStands(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// If the flag is off, no listener is created, the field stays unset and the method reports
		// false.
		if (pluginConfig.getBoolean("armed-armor-stands.enabled"))
		{
			entitySpawnEventListener = new ArmedArmorStands_EntitySpawnEventListener();
			plugin.getServer().getPluginManager().registerEvents(entitySpawnEventListener, plugin);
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
		HandlerList.unregisterAll(entitySpawnEventListener);
		entitySpawnEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "ArmedArmorStands";
	}
	
	@Override
	public String getDesc()
	{
		// The description is fetched from the language under the same prefix as the config flag.
		return pluginLanguage.getMessage("armed-armor-stands.description");
	}
}
