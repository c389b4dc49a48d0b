package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.glowingslimemodule.GlowingSlime_EntitySpawnEventListener;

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
		// Only clears the listener reference; disabling always reports success.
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
