/*
 * Owns three listeners that are switched on and off as a group. On enable it builds all three, the
 * first with no arguments and the other two with the plugin, and only then registers each with the
 * server's plugin manager. On disable it unregisters and forgets all three. Because every listener
 * is created before any is registered, the three fields are set together and onDisable can treat
 * them as one unit.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.barrelsinboatsmodule.BarrelsInBoats_InventoryEventListeners;
import com.gallano.kwark.modules.barrelsinboatsmodule.BarrelsInBoats_PlayerInteractEntityEventListener;
import com.gallano.kwark.modules.barrelsinboatsmodule.BarrelsInBoats_VehicleExitEventListener;

import org.bukkit.event.HandlerList;

public class BarrelsInBoats extends Module
{
	private BarrelsInBoats_PlayerInteractEntityEventListener playerInteractEntityEventListener;
	private BarrelsInBoats_VehicleExitEventListener vehicleExitEventListener;
	/**
	 * Despite its field name, this holds the BarrelsInBoats_InventoryEventListeners instance, the
	 * third listener the module registers.
	 */
	private BarrelsInBoats_InventoryEventListeners inventoryOpenEventListener;
	
	public BarrelsInBoats(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// When the flag is false, none of the three listeners is built and false is returned.
		if (pluginConfig.getBoolean("barrels-in-boats.enabled"))
		{
			playerInteractEntityEventListener = new BarrelsInBoats_PlayerInteractEntityEventListener();
			vehicleExitEventListener = new BarrelsInBoats_VehicleExitEventListener(plugin);
			inventoryOpenEventListener = new BarrelsInBoats_InventoryEventListeners(plugin);
			plugin.getServer().getPluginManager().registerEvents(playerInteractEntityEventListener, plugin);
			plugin.getServer().getPluginManager().registerEvents(vehicleExitEventListener, plugin);
			plugin.getServer().getPluginManager().registerEvents(inventoryOpenEventListener, plugin);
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
		// Unregisters the three listeners and clears their references; disabling always reports
		// success.
		HandlerList.unregisterAll(playerInteractEntityEventListener);
		HandlerList.unregisterAll(vehicleExitEventListener);
		HandlerList.unregisterAll(inventoryOpenEventListener);
		playerInteractEntityEventListener = null;
		vehicleExitEventListener = null;
		inventoryOpenEventListener = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "BarrelsInBoats";
	}
	
	@Override
	public String getDesc()
	{
		// The description key shares the "barrels-in-boats" prefix with the config flag.
		return pluginLanguage.getMessage("barrels-in-boats.description");
	}
}
