/*
 * When "simple-harvest.enabled" is true, this module builds one listener with the plugin and
 * registers it with the server's plugin manager; onDisable unregisters that instance and clears
 * the field.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.simpleharvestmodule.SimpleHarvest_PlayerHarvestEventListener;

import org.bukkit.event.HandlerList;

public class SimpleHarvest extends Module
{
	private SimpleHarvest_PlayerHarvestEventListener simpleHarvestPlayerHarvestEventListener;
	
	public SimpleHarvest(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// A false flag creates nothing and reports false.
		if (pluginConfig.getBoolean("simple-harvest.enabled"))
		{
			simpleHarvestPlayerHarvestEventListener = new SimpleHarvest_PlayerHarvestEventListener(plugin);
			plugin.getServer().getPluginManager().registerEvents(simpleHarvestPlayerHarvestEventListener, plugin);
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
		HandlerList.unregisterAll(simpleHarvestPlayerHarvestEventListener);
		simpleHarvestPlayerHarvestEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "SimpleHarvest";
	}
	
	@Override
	public String getDesc()
	{
		// The description is a language message keyed under the module's config prefix, while
		// getName returns a fixed literal.
		return pluginLanguage.getMessage("simple-harvest.description");
	}
}
