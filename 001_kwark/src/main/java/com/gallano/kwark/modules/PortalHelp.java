package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.portalhelpmodule.PortalHelp_PlayerCreatePortalEvent;

/**
 * Module for portal help; its listener exists only when "portal-help.enabled" is true.
 */
public class PortalHelp extends Module
{
	PortalHelp_PlayerCreatePortalEvent portalHelpPlayerCreatePortalEvent;
	
	public PortalHelp(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		if (pluginConfig.getBoolean("portal-help.enabled"))
		{
			portalHelpPlayerCreatePortalEvent = new PortalHelp_PlayerCreatePortalEvent(plugin);
			plugin.getServer().getPluginManager().registerEvents(portalHelpPlayerCreatePortalEvent, plugin);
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
		portalHelpPlayerCreatePortalEvent = null;
		return true;
	}
	
	@Override
	public String getName()
	{
		return "PortalHelp";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("portal-help.description");
	}
}
