package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.reachundermodule.ReachUnder_BlockPlaceEventListener;
import com.gallano.kwark.modules.reachundermodule.ReachUnder_CheckPlacementTask;

import java.util.Timer;

import org.bukkit.event.HandlerList;

public class ReachUnder extends Module
{
	/**
	 * A new Timer each time the module is enabled, as a cancelled one accepts no further tasks.
	 */
	private Timer timer;
	private ReachUnder_CheckPlacementTask checkPlacementTask;
	private ReachUnder_BlockPlaceEventListener blockPlaceEventListener;
	
	public ReachUnder(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		if (pluginConfig.getBoolean("reach-under.enabled"))
		{
			checkPlacementTask = new ReachUnder_CheckPlacementTask(plugin);
			blockPlaceEventListener = new ReachUnder_BlockPlaceEventListener(plugin);
			// The placement check runs at once and then every 100 ms on the Timer's own thread,
			// not the server thread.
			timer = new Timer();
			timer.schedule(checkPlacementTask, 0, 100);
			plugin.getServer().getPluginManager().registerEvents(blockPlaceEventListener, plugin);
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
		// Cancelling ends the Timer thread; after this, the listener is unregistered and the task
		// and listener references are cleared.
		timer.cancel();
		HandlerList.unregisterAll(blockPlaceEventListener);
		checkPlacementTask = null;
		blockPlaceEventListener = null;
		
		return true;
	}
	
	@Override
	public String getName()
	{
		return "ReachUnder";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("reach-under.description");
	}
}
