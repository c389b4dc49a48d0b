/*
 * Right-clicking a fully grown crop harvests it in place: its drops are spawned, break and plant
 * sounds and block-dust particles play, and the block is set back to age 0 instead of being
 * broken. Six crop types are handled, each switched on by its own config flag. A disabled crop, an
 * immature crop or any other block leaves the click alone. Amounts come from a new Random on each
 * click, with per-crop rules for the minimum.
 */
package com.gallano.kwark.modules.simpleharvestmodule;

import com.gallano.kwark.Kwark;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SimpleHarvest_PlayerHarvestEventListener implements Listener {
	/**
	 * Crop block types this listener reacts to; filled once in the constructor and only read
	 * afterwards.
	 */
	private final ArrayList<Material> cropList = new ArrayList<>();
	private final FileConfiguration   pluginConfig;

	public SimpleHarvest_PlayerHarvestEventListener(final Kwark _plugin) {
		super();

		pluginConfig = _plugin.getPluginConfig();

		//Add crops to list
		cropList.add(Material.WHEAT);
		cropList.add(Material.CARROTS);
		cropList.add(Material.POTATOES);
		cropList.add(Material.BEETROOTS);
		cropList.add(Material.COCOA);
		cropList.add(Material.NETHER_WART);
	}

	/**
	 * HIGH priority runs this after protection listeners of the same event, and a click they
	 * cancelled harvests nothing.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	void onPlayerHarvestEvent(final PlayerInteractEvent event) {
		// Only block right-clicks harvest; other actions keep their normal behaviour.
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}

		final Block  block         = event.getClickedBlock();
		Location     blockLocation = Objects.requireNonNull(block).getLocation();
		// nextInt(3) below yields 0, 1 or 2 with equal odds.
		Random       randomNum     = new Random();

		//If not crop then returns
		if(!cropList.contains(block.getType())) {
			return;
		}

		//When not mature then return
		Ageable ageable = (Ageable) block.getBlockData();
		if(ageable.getAge() != ageable.getMaximumAge()) {
			return;
		}
		// The age is set on this data object, which reaches the block only through setBlockData at
		// the end, after drops and effects.
		ageable.setAge(0);

		ItemStack yieldItem = null;
		ItemStack seedItem  = null;
		Sound     blockSoundBreak = null;
		Sound     blockSoundPlace = null;

		// Each case fills the items and sounds only when its config flag is true; otherwise
		// yieldItem stays null.
		switch(block.getType()) {
			case WHEAT -> {
				if(pluginConfig.getBoolean("simple-harvest.enabled-crops.wheat")) {
					// Wheat seeds: a roll of 0 becomes 1, so 1 seed has odds of 2 in 3 and 2 seeds
					// 1 in 3; the wheat itself is always one item.
					int seedAmount = randomNum.nextInt(3);

					yieldItem = new ItemStack(Material.WHEAT);
					seedItem = new ItemStack(Material.WHEAT_SEEDS, seedAmount > 0 ? seedAmount : 1);

					blockSoundBreak = Sound.BLOCK_CROP_BREAK;
					blockSoundPlace = Sound.ITEM_CROP_PLANT;
				}
			}
			case CARROTS -> {
				if(pluginConfig.getBoolean("simple-harvest.enabled-crops.carrots")) {
					// 1 + nextInt(3) gives 1 to 3 carrots, each equally likely; carrots drop no
					// separate seed item.
					int carrotAmount = 1 + randomNum.nextInt(3);

					yieldItem = new ItemStack(Material.CARROT, carrotAmount);

					blockSoundBreak = Sound.BLOCK_CROP_BREAK;
					blockSoundPlace = Sound.ITEM_CROP_PLANT;
				}
			}
			case POTATOES -> {
				if(pluginConfig.getBoolean("simple-harvest.enabled-crops.potatoes")) {
					int potatoAmount = 1 + randomNum.nextInt(3);

					yieldItem = new ItemStack(Material.POTATO, potatoAmount);

					blockSoundBreak = Sound.BLOCK_CROP_BREAK;
					blockSoundPlace = Sound.ITEM_CROP_PLANT;
				}
			}
			case BEETROOTS -> {
				if(pluginConfig.getBoolean("simple-harvest.enabled-crops.beetroots")) {
					// The seed count is 0 to 2 with no minimum, unlike wheat; 0 drops no seeds.
					int beetrootSeedAmount = randomNum.nextInt(3);

					yieldItem = new ItemStack(Material.BEETROOT);
					seedItem = beetrootSeedAmount > 0 ? new ItemStack(Material.BEETROOT_SEEDS, beetrootSeedAmount) : null;

					blockSoundBreak = Sound.BLOCK_CROP_BREAK;
					blockSoundPlace = Sound.ITEM_CROP_PLANT;
				}
			}
			case COCOA -> {
				if(pluginConfig.getBoolean("simple-harvest.enabled-crops.cocoa-beans")) {
					int cocoaBeanAmount = randomNum.nextInt(3);

					// 0 is raised to 1, as for wheat seeds, so a reset pod always drops a bean.
					yieldItem = new ItemStack(Material.COCOA_BEANS, cocoaBeanAmount > 0 ? cocoaBeanAmount : 1);

					blockSoundBreak = Sound.BLOCK_WOOD_BREAK;
					blockSoundPlace = Sound.BLOCK_WOOD_PLACE;
				}
			}
			case NETHER_WART -> {
				if(pluginConfig.getBoolean("simple-harvest.enabled-crops.nether-wart")) {
					// Nether wart always yields exactly 3 and has no seed item.
					yieldItem = new ItemStack(Material.NETHER_WART, 3);

					blockSoundBreak = Sound.BLOCK_NETHER_WART_BREAK;
					blockSoundPlace = Sound.ITEM_NETHER_WART_PLANT;
				}
			}
		}

		//Crop is disabled in the config
		if(yieldItem == null) {
			return;
		}

		if(yieldItem != null && yieldItem.getType() != Material.AIR) {
			blockLocation.getWorld().dropItemNaturally(blockLocation, yieldItem);
		}
		// seedItem is null for carrots, potatoes, cocoa, nether wart and beetroot rolls of 0, so
		// only wheat and some beetroot harvests drop seeds.
		if(seedItem != null && seedItem.getType() != Material.AIR) {
			blockLocation.getWorld().dropItemNaturally(blockLocation, seedItem);
		}

		// Both sounds play at half volume and normal pitch; they are set here because every case
		// that sets yieldItem also sets them.
		blockLocation.getWorld().playSound(blockLocation, blockSoundBreak, SoundCategory.BLOCKS, 0.5f, 1);
		blockLocation.getWorld().playSound(blockLocation, blockSoundPlace, SoundCategory.BLOCKS, 0.5f, 1);

		// Adding 0.5 on each axis moves the location from the block's corner to its centre, so
		// particles appear in the middle of the crop; the drops above used the corner location.
		blockLocation.setX(blockLocation.getX() + 0.5);
		blockLocation.setY(blockLocation.getY() + 0.5);
		blockLocation.setZ(blockLocation.getZ() + 0.5);
		// Ten block-dust particles use the block's current data, which is still the mature stage
		// because the reset data is applied only on the next line.
		blockLocation.getWorld().spawnParticle(Particle.BLOCK_DUST, blockLocation, 10, block.getBlockData());

		// The true flag applies physics; the crop stays in place at age 0 instead of being
		// removed.
		block.setBlockData(ageable, true);
	}
}
