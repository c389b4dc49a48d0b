/*
 * When "dirt-to-path.enabled" is true, this module registers one listener, built without
 * arguments, with the server's plugin manager; on disable it unregisters and forgets that
 * listener.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.dirttopathmodule.DirtToPath_PlayerInteractEventListener;

import org.bukkit.event.HandlerList;

public class DirtToPath extends Module
{
	private DirtToPath_PlayerInteractEventListener dirtToPathPlayerInteractEventListener;
	
	public DirtToPath(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// Returns false without creating anything when the flag is off in the configuration.
		if (pluginConfig.getBoolean("dirt-to-path.enabled"))
		{
			dirtToPathPlayerInteractEventListener = new DirtToPath_PlayerInteractEventListener();
			plugin.getServer().getPluginManager().registerEvents(dirtToPathPlayerInteractEventListener, plugin);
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
		HandlerList.unregisterAll(dirtToPathPlayerInteractEventListener);
		dirtToPathPlayerInteractEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		// The name is a fixed literal, while getDesc reads a translated message from the language.
		return "DirtToPath";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("dirt-to-path.description");
	}
}
