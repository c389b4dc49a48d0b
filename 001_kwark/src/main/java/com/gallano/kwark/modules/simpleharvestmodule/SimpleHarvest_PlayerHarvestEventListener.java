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

/**
 * Right-click harvesting: a fully grown crop from cropList drops its produce and is set back to
 * age 0 in place, without being broken.
 */
public class SimpleHarvest_PlayerHarvestEventListener implements Listener {

    private final ArrayList<Material> cropList = new ArrayList<>();

    private final FileConfiguration pluginConfig;

    public SimpleHarvest_PlayerHarvestEventListener(Kwark _plugin) {
        this.pluginConfig = _plugin.getPluginConfig();

        cropList.add(Material.WHEAT);
        cropList.add(Material.CARROTS);
        cropList.add(Material.POTATOES);
        cropList.add(Material.BEETROOTS);
        cropList.add(Material.COCOA);
        cropList.add(Material.NETHER_WART);
    }

    /**
     * Runs at LOWEST priority, so it acts before listeners at higher priorities. The event itself
     * is never cancelled here.
     */
    @EventHandler(priority= EventPriority.LOWEST)
    void onPlayerHarvestEvent(PlayerInteractEvent event) {
        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            event.getPlayer();
            Block block = event.getClickedBlock();
            // A right-click on a block always supplies a clicked block.
            Location blockLocation = Objects.requireNonNull(block).getLocation();

            Random randomNum = new Random();

            // Every material in cropList has Ageable block data, which the cast below needs. Any
            // crop added to the list must have it too.
            if (!cropList.contains(block.getType())) {
                //If we get here the block is not a crop so return
                return;
            }

            Ageable ageable = (Ageable) block.getBlockData();

            // The new age takes effect only when this data is written back at the end.
            if (ageable.getAge() == ageable.getMaximumAge()) {
                //Reset the crop to its first growth stage
                ageable.setAge(0);
            } else {
                //If the crop is not fully grown, return
                return;
            }

            // A crop whose config flag is off drops nothing and plays no sound. It is still reset
            // to age 0 and still shows the particles below.
            switch (block.getType()) {
                case WHEAT:
                    if (pluginConfig.getBoolean("simple-harvest.enabled-crops.wheat")) {
                        // nextInt(3) gives 0 to 2, and 0 is raised to 1. So 1 or 2 seeds drop,
                        // with 1 twice as likely.
                        int seedAmount = randomNum.nextInt(3);

                        ItemStack wheatItem = new ItemStack(Material.WHEAT);
                        ItemStack seedItem = new ItemStack(Material.WHEAT_SEEDS, seedAmount > 0 ? seedAmount : 1);

                        Objects.requireNonNull(blockLocation.getWorld()).dropItemNaturally(blockLocation, wheatItem);
                        blockLocation.getWorld().dropItemNaturally(blockLocation, seedItem);

                        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_CROP_BREAK, SoundCategory.BLOCKS,0.5f,1f);
                        blockLocation.getWorld().playSound(blockLocation, Sound.ITEM_CROP_PLANT, SoundCategory.BLOCKS,0.5f,1f);
                    }
                    break;
                case CARROTS:
                    if (pluginConfig.getBoolean("simple-harvest.enabled-crops.carrots")) {
                        // 1 + nextInt(3) gives 1 to 3 carrots, each equally likely.
                        int carrotAmount = 1 + randomNum.nextInt(3);

                        ItemStack carrotItem = new ItemStack(Material.CARROT, carrotAmount);

                        Objects.requireNonNull(blockLocation.getWorld()).dropItemNaturally(blockLocation, carrotItem);

                        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_CROP_BREAK, SoundCategory.BLOCKS,0.5f,1f);
                        blockLocation.getWorld().playSound(blockLocation, Sound.ITEM_CROP_PLANT, SoundCategory.BLOCKS,0.5f,1f);
                    }
                    break;
                case POTATOES:
                    if (pluginConfig.getBoolean("simple-harvest.enabled-crops.potatoes")) {
                        // Same spread as carrots: 1 to 3 potatoes.
                        int potatoAmount = 1 + randomNum.nextInt(3);

                        ItemStack potatoItem = new ItemStack(Material.POTATO, potatoAmount);

                        Objects.requireNonNull(blockLocation.getWorld()).dropItemNaturally(blockLocation, potatoItem);

                        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_CROP_BREAK, SoundCategory.BLOCKS,0.5f,1f);
                        blockLocation.getWorld().playSound(blockLocation, Sound.ITEM_CROP_PLANT, SoundCategory.BLOCKS,0.5f,1f);
                    }
                    break;
                case BEETROOTS:
                    if (pluginConfig.getBoolean("simple-harvest.enabled-crops.beetroots")) {
                        int brSeedAmount = randomNum.nextInt(3);

                        ItemStack brSeedItem = new ItemStack(Material.BEETROOT_SEEDS, brSeedAmount);
                        ItemStack beetrootItem = new ItemStack(Material.BEETROOT);

                        Objects.requireNonNull(blockLocation.getWorld()).dropItemNaturally(blockLocation, brSeedItem);
                        blockLocation.getWorld().dropItemNaturally(blockLocation, beetrootItem);

                        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_CROP_BREAK, SoundCategory.BLOCKS,0.5f,1f);
                        blockLocation.getWorld().playSound(blockLocation, Sound.ITEM_CROP_PLANT, SoundCategory.BLOCKS,0.5f,1f);
                    }
                    break;
                case COCOA:
                    if (pluginConfig.getBoolean("simple-harvest.enabled-crops.cocoa-beans")) {
                        int cBeanAmount = randomNum.nextInt(3);

                        ItemStack cBeanItem = new ItemStack(Material.COCOA_BEANS);

                        Objects.requireNonNull(blockLocation.getWorld()).dropItemNaturally(blockLocation, cBeanItem);

                        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_WOOD_BREAK, SoundCategory.BLOCKS,0.5f,1f);
                        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_WOOD_PLACE, SoundCategory.BLOCKS,0.5f,1f);
                    }
                    break;
                case NETHER_WART:
                    if (pluginConfig.getBoolean("simple-harvest.enabled-crops.nether-wart")) {
                        // Nether wart always drops a fixed stack of 3.
                        ItemStack wartItem = new ItemStack(Material.NETHER_WART, 3);

                        Objects.requireNonNull(blockLocation.getWorld()).dropItemNaturally(blockLocation, wartItem);

                        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_NETHER_WART_BREAK, SoundCategory.BLOCKS,0.5f,1f);
                        blockLocation.getWorld().playSound(blockLocation, Sound.ITEM_NETHER_WART_PLANT, SoundCategory.BLOCKS,0.5f,1f);
                    }
                    break;
            }

            //Move the location to center of the block for the particles
            blockLocation.setX(blockLocation.getX() + 0.5);
            blockLocation.setY(blockLocation.getY() + 0.5);
            blockLocation.setZ(blockLocation.getZ() + 0.5);

            // Spawns 10 dust particles using the block's data before the reset, so they show the
            // fully grown crop.
            Objects.requireNonNull(blockLocation.getWorld()).spawnParticle(Particle.BLOCK_DUST, blockLocation, 10, block.getBlockData());

            // Written last so the drops and particles above still see the grown state. The true
            // flag applies physics to the change.
            block.setBlockData(ageable, true);
        }
    }
}
