/*
 * When "portal-help.enabled" is set, this module creates one listener with the plugin and
 * registers it with the server's plugin manager; disabling unregisters it and clears the field.
 */
package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.portalhelpmodule.PortalHelp_PlayerCreatePortalEvent;

import org.bukkit.event.HandlerList;

public class PortalHelp extends Module
{
	/**
	 * Package-private and null until onEnable succeeds; although its type name ends in Event, it
	 * is the object passed to registerEvents as the listener.
	 */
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
			return false;
		}
	}
	
	@Override
	public boolean onDisable()
	{
		// Unregisters the listener and clears its reference; disabling always reports success.
		HandlerList.unregisterAll(portalHelpPlayerCreatePortalEvent);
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
