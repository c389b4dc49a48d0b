package com.gallano.kwark.events;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.UpdateChecker;
import com.gallano.kwark.config.Language;

import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sends the join splash to every joining player and, to server operators, an update notice. The
 * handler runs at HIGHEST priority, so it runs after handlers at lower priorities.
 */
public class PlayerJoinEventListener implements Listener {
	
	private final Language language;
	private final FileConfiguration config;
	private final UpdateChecker updateChecker;
	
	/**
	 * Class construct to set the plugins variables.
	 *
	 * @param _plugin Instance of the plugin.
	 */
	public PlayerJoinEventListener(Kwark _plugin) {
		// Language, config and update checker are fetched once here, so the handler keeps these
		// instances for the listener's whole lifetime.
		language = _plugin.getPluginLanguage();
		config = _plugin.getPluginConfig();
		updateChecker = _plugin.getUpdateChecker();
	}
	
	/**
	 * Simple Join Splash and update notification system.
	 *
	 * @param event The PlayerJoinEvent
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoinEvent(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		
		// Check if join splash is allowed.
		if (config.getBoolean("misc.join-splash")) {
			
			// Retrieve All lines of the splash.
			List<String> joinSplash = language.getListMessage("splash.player",
					event.getPlayer());
			
			// Send all lines to the player.
			for (String message : joinSplash) {
				player.sendMessage(message);
			}
		}
		
		// Check if the player is a server operator.
		if (player.isOp()) {
			// Check if there is an update available.
			if (updateChecker.getUpdateCheckResult() != UpdateChecker.UpdateCheckResult.UP_TO_DATE) {
				// Set default message values.
				HashMap<String, String> placeholders = new HashMap<>();
				
				// Any result other than UP_TO_DATE gets here, so version and URL can still be
				// null; "N/A" is used in their place.
				String newVersion = updateChecker.getLatestVersionString() != null ? updateChecker.getLatestVersionString() : "N/A";
				String updateUrl = updateChecker.getResourceURL() != null ? updateChecker.getResourceURL() : "N/A";
				
				// Placeholder keys include the surrounding braces.
				placeholders.put("{newVersion}", newVersion);
				placeholders.put("{updateUrl}", updateUrl);
				
				// Retrieve the lines of the message.
				List<String> joinSplash = language.getListMessage("splash.update",
						event.getPlayer(), placeholders);
				
				// Send all lines to the player.
				for (String message : joinSplash) {
					player.sendMessage(message);
				}
			}
		}
	}
}
