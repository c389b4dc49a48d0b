/*
 * Lets a player right-click a shulker box item while holding a stack on the cursor to move that
 * stack into the box. The handler filters the click and rejects shulker boxes and chests tagged
 * with stored contents. It then adds the stack to the box's block state and writes that state back
 * into the item. Finally it either shrinks the cursor to the leftover, or empties the cursor,
 * cancels the click and plays a sound.
 */
package com.gallano.kwark.modules.addtoshulkermodule;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.block.ShulkerBox;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class AddToShulker_InventoryClickEventListener implements Listener {
	/**
	 * Used only to namespace the key that marks chests with stored contents.
	 */
	private final Plugin plugin;

	public AddToShulker_InventoryClickEventListener(Plugin _plugin) {
		super();
		plugin = _plugin;
	}

	@EventHandler
	void onInventoryClick(final InventoryClickEvent event) {
		// The cast assumes that only players click in inventories.
		final Player player = (Player) event.getWhoClicked();
		final ItemStack itemToAdd = event.getCursor();
		final ItemStack shulkerItem = event.getCurrentItem();

		if(event.getClick() != ClickType.RIGHT || itemToAdd == null || itemToAdd.getType() == Material.AIR) {
			return;
		}

		if(shulkerItem == null) {
			return;
		}

		//Cancel if the item is not a shulker box
		if(!(shulkerItem.getItemMeta() instanceof BlockStateMeta)) {
			return;
		}

		BlockStateMeta shulkerMeta = (BlockStateMeta) shulkerItem.getItemMeta();
		if(!(shulkerMeta.getBlockState() instanceof ShulkerBox)) {
			return;
		}

		//Cancel when itemToAdd is Shulker Box
		if(itemToAdd.getItemMeta() instanceof BlockStateMeta) {
			BlockStateMeta cursorMeta = (BlockStateMeta) itemToAdd.getItemMeta();
			if(cursorMeta.getBlockState() instanceof ShulkerBox) {
				return;
			}
		}

		//Cancel when itemToAdd is a chest with stored contents
		if(itemToAdd.getType() == Material.CHEST) {
			final ItemMeta itemMeta = itemToAdd.getItemMeta();
			assert itemMeta != null;

			final PersistentDataContainer container = itemMeta.getPersistentDataContainer();
			// A chest carrying this key is left to the normal click handling.
			final NamespacedKey key                 = new NamespacedKey(plugin, "silk-chest-contents");
			if(container.has(key, PersistentDataType.STRING)) {
				return;
			}
		}

		ShulkerBox shulker = (ShulkerBox) shulkerMeta.getBlockState();
		// addItem returns the stacks that did not fit, keyed by argument index, so the single
		// stack passed here can only appear under key 0.
		HashMap<Integer, ItemStack> leftOvers = shulker.getInventory().addItem(itemToAdd);

		//Update shulker box inventory
		shulkerMeta.setBlockState(shulker);
		shulkerItem.setItemMeta(shulkerMeta);

		if(!leftOvers.isEmpty()) {
			// On a partial fit the event stays uncancelled; for example, with 64 on the cursor and
			// 40 fitting, the cursor is set to 24.
			itemToAdd.setAmount((leftOvers.get(0).getAmount()));
			return;
		}

		//Clear items from cursor
		itemToAdd.setAmount(0);

		//Cancel click event
		event.setCancelled(true);

		//Play click sound
		player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, SoundCategory.MASTER, 0.5f, 1);
	}
}
