/*
 * Keeps a list of Sign objects for its listeners and sets two listeners up on enable. Both get the
 * plugin and this module, but only the interact listener is registered with the server's plugin
 * manager here. On disable the module unregisters that listener, removes the plugin's ProtocolLib
 * packet listeners and clears both references.
 */
package com.gallano.kwark.modules;

import com.comphenix.protocol.ProtocolLibrary;
import com.gallano.kwark.Kwark;
import com.gallano.kwark.modules.signeditingmodule.SignEditing_PlayerInteractEventListener;
import com.gallano.kwark.modules.signeditingmodule.SignEditing_SignChangedEventListener;

import java.util.ArrayList;

import org.bukkit.block.Sign;
import org.bukkit.event.HandlerList;

public class SignEditing extends Module
{
	/**
	 * This list is created once with the module and is never cleared by onDisable, so its contents
	 * outlive a disable and re-enable; getSigns hands out this same list.
	 */
	private final ArrayList<Sign> signs = new ArrayList<>();
	private SignEditing_PlayerInteractEventListener playerInteractEventListener;
	private SignEditing_SignChangedEventListener signChangedEvent;
	
	public SignEditing(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		if (pluginConfig.getBoolean("sign-editing.enabled"))
		{
			playerInteractEventListener = new SignEditing_PlayerInteractEventListener(plugin, this);
			signChangedEvent = new SignEditing_SignChangedEventListener(plugin, this);
			plugin.getServer().getPluginManager().registerEvents(playerInteractEventListener, plugin);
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
		// Unregisters both listeners, the sign-update one from ProtocolLib, where it is the plugin's
		// only packet listener, and clears the references; disabling always reports success.
		HandlerList.unregisterAll(playerInteractEventListener);
		ProtocolLibrary.getProtocolManager().removePacketListeners(plugin);
		playerInteractEventListener = null;
		signChangedEvent = null;
		
		return true;
	}
	
	@Override
	public String getName()
	{
		return "SignEditing";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("sign-editing.description");
	}
	
	public ArrayList<Sign> getSigns()
	{
		return signs;
	}
}
