/*
 * When "recipe-unlock.enabled" is true, this module registers one listener, built without
 * arguments, with the server's plugin manager; disabling unregisters that instance and clears it.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.recipeunlockmodule.RecipeUnlock_PlayerJoinEventListener;

import org.bukkit.event.HandlerList;

public class RecipeUnlock extends Module
{
	private RecipeUnlock_PlayerJoinEventListener recipeUnlockPlayerJoinEventListener;
	
	public RecipeUnlock(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// If the flag is false, no listener exists and false is returned.
		if (pluginConfig.getBoolean("recipe-unlock.enabled"))
		{
			recipeUnlockPlayerJoinEventListener = new RecipeUnlock_PlayerJoinEventListener();
			plugin.getServer().getPluginManager().registerEvents(recipeUnlockPlayerJoinEventListener, plugin);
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
		HandlerList.unregisterAll(recipeUnlockPlayerJoinEventListener);
		recipeUnlockPlayerJoinEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "RecipeUnlock";
	}
	
	@Override
	public String getDesc()
	{
		// The description is a language message under the same prefix as the config flag.
		return pluginLanguage.getMessage("recipe-unlock.description");
	}
}
