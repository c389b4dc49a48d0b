package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.glowingslimemodule.GlowingSlime_EntitySpawnEventListener;

import org.bukkit.event.HandlerList;

/**
 * Module for glowing slimes; its spawn listener exists only when "glowing-slime.enabled" is true.
 */
public class GlowingSlime extends Module
{
	private GlowingSlime_EntitySpawnEventListener entitySpawnEventListener;
	
	public GlowingSlime(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		if (pluginConfig.getBoolean("glowing-slime.enabled"))
		{
			entitySpawnEventListener = new GlowingSlime_EntitySpawnEventListener();
			plugin.getServer().getPluginManager().registerEvents(entitySpawnEventListener, plugin);
			return true;
		}
		else
		{
			// With the flag off, no listener is created and enabling reports false.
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
		return "GlowingSlime";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("glowing-slime.description");
	}
}
