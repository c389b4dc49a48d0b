/*
 * Turns on a single listener only when "add-to-shulker.enabled" is true: onEnable builds it with
 * the plugin and registers it with the server's plugin manager, and onDisable unregisters that
 * same instance.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.addtoshulkermodule.AddToShulker_InventoryClickEventListener;

import org.bukkit.event.HandlerList;

public class AddToShulker extends Module
{
	private AddToShulker_InventoryClickEventListener inventoryClickEventListener;
	
	public AddToShulker(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// A missing key reads as false unless the config has a default; then nothing is registered
		// and false is returned.
		if (pluginConfig.getBoolean("add-to-shulker.enabled"))
		{
			inventoryClickEventListener = new AddToShulker_InventoryClickEventListener(plugin);
			plugin.getServer().getPluginManager().registerEvents(inventoryClickEventListener, plugin);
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
		HandlerList.unregisterAll(inventoryClickEventListener);
		inventoryClickEventListener = null;
		
		return true;
	}
	
	@Override
	public String getName()
	{
		return "AddToShulker";
	}
	
	@Override
	public String getDesc()
	{
		// The description is looked up in the language under the same prefix as the config flag.
		return pluginLanguage.getMessage("add-to-shulker.description");
	}
}
