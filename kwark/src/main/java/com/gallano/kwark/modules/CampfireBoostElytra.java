/*
 * When "campfire-boost-elytra.enabled" holds, this module builds one listener with the plugin
 * instance and registers it with the server's plugin manager; onDisable unregisters it and clears
 * the field.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.campfireboostelytramodule.CampfireBoostElytra_PlayerMoveEventListener;

import org.bukkit.event.HandlerList;

public class CampfireBoostElytra extends Module
{
	private CampfireBoostElytra_PlayerMoveEventListener playerMoveEventListener;
	
	public CampfireBoostElytra(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// A false flag leaves the field null and makes onEnable report false.
		if (pluginConfig.getBoolean("campfire-boost-elytra.enabled"))
		{
			playerMoveEventListener = new CampfireBoostElytra_PlayerMoveEventListener(plugin);
			plugin.getServer().getPluginManager().registerEvents(playerMoveEventListener, plugin);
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
		HandlerList.unregisterAll(playerMoveEventListener);
		playerMoveEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "CampfireBoostElytra";
	}
	
	@Override
	public String getDesc()
	{
		// The description is a language message keyed under the module's config prefix.
		return pluginLanguage.getMessage("campfire-boost-elytra.description");
	}
}
