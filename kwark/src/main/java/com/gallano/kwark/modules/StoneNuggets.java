/*
 * When "stone-nuggets.enabled" is true, this module builds one listener with the plugin and
 * registers it with the server's plugin manager; disabling unregisters it and clears the field.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.stonenuggetsmodule.StoneNuggets_BlockBreakEventListener;

import org.bukkit.event.HandlerList;

public class StoneNuggets extends Module
{
	private StoneNuggets_BlockBreakEventListener blockBreakEventListener;
	
	public StoneNuggets(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// With the flag false nothing is created and false is returned.
		if (pluginConfig.getBoolean("stone-nuggets.enabled"))
		{
			blockBreakEventListener = new StoneNuggets_BlockBreakEventListener(plugin);
			plugin.getServer().getPluginManager().registerEvents(blockBreakEventListener, plugin);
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
		HandlerList.unregisterAll(blockBreakEventListener);
		blockBreakEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "StoneNuggets";
	}
	
	@Override
	public String getDesc()
	{
		// The description comes from the language under the module's config prefix.
		return pluginLanguage.getMessage("stone-nuggets.description");
	}
}
