package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.reachundermodule.ReachUnder_BlockPlaceEventListener;
import com.gallano.kwark.modules.reachundermodule.ReachUnder_CheckPlacementTask;

import java.util.Timer;

public class ReachUnder extends Module
{
	/**
	 * One Timer per module instance, created at construction even if the module is never enabled.
	 */
	private final Timer timer = new Timer();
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
		// A cancelled java.util.Timer accepts no further schedule calls. After this, the task and
		// listener references are cleared.
		timer.cancel();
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
