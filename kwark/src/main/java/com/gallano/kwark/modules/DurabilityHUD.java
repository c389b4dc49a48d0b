package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.durabilityhudmodule.DurabilityHUD_HUDTimerTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.UUID;

public class DurabilityHUD extends Module
{
	/**
	 * UUIDs of players with the HUD turned off. The timer task gets this module, and the getter
	 * hands out this same list, not a copy.
	 */
	protected final ArrayList<UUID> durabilityHUDDisabledPlayers = new ArrayList<>();
	/**
	 * A new Timer each time the module is enabled, as a cancelled one rejects any later schedule
	 * call.
	 */
	private Timer timer;
	private DurabilityHUD_HUDTimerTask hudTimerTask;
	
	public DurabilityHUD(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		if (pluginConfig.getBoolean("durability-hud.enabled"))
		{
			hudTimerTask = new DurabilityHUD_HUDTimerTask(plugin, this);
			// Runs the task at once and then every 100 ms on the Timer's own thread, not the
			// server thread.
			timer = new Timer();
			timer.schedule(hudTimerTask, 0, 100);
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
		hudTimerTask = null;
		// Cancelling ends the Timer thread and drops its tasks.
		timer.cancel();
		return true;
	}
	
	@Override
	public String getName()
	{
		return "DurabilityHUD";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("durability-hud.description");
	}
	
	public ArrayList<UUID> getDurabilityHUDDisabledPlayers()
	{
		return durabilityHUDDisabledPlayers;
	}
}
