/*
 * Builds a per-player action-bar line showing the durability of each worn armour piece, a count of
 * the main-hand item type, and optionally the off-hand item. As a java.util.TimerTask, run
 * executes on a timer thread. It only filters out disabled players there and schedules each
 * player's inventory reading on the Bukkit main thread through runTask. Each armour entry is an
 * icon message followed by a tier message from getDurabilityMessage. All entries are then joined
 * with the spacer message.
 */
package com.gallano.kwark.modules.durabilityhudmodule;

import com.gallano.kwark.Kwark;
import com.gallano.kwark.config.Language;
import com.gallano.kwark.modules.DurabilityHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimerTask;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.Plugin;

public class DurabilityHUD_HUDTimerTask extends TimerTask {
    private final Plugin plugin;
    /**
     * The list is shared with the command handler; a player whose UUID is listed gets no HUD
     * update.
     */
    private final ArrayList<UUID> durabilityHUDDisabledPlayers;
    private final Language pluginLanguage;
    private final FileConfiguration pluginConfig;

    public DurabilityHUD_HUDTimerTask(Kwark plugin, DurabilityHUD durabilityHUD) {
        this.plugin = plugin;
        this.pluginLanguage = plugin.getPluginLanguage();
        this.pluginConfig = plugin.getPluginConfig();
        this.durabilityHUDDisabledPlayers = durabilityHUD.getDurabilityHUDDisabledPlayers();
    }

    @Override
    public void run() {
        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (durabilityHUDDisabledPlayers.contains(player.getUniqueId())) {continue;}
            // Bukkit inventory and messaging calls are expected on the main thread, so the work
            // for each player is queued there rather than run on the timer thread.
            Bukkit.getScheduler().runTask(plugin, () -> {
                ArrayList<String> durabilities = new ArrayList<>();
                PlayerInventory playerInv = player.getInventory();
                if (playerInv.getHelmet() != null) {
                    String message = pluginLanguage.getMessage("durability-hud.helmet-icon");
                    ItemStack item = playerInv.getHelmet();
                    Damageable itemDamage = (Damageable) item.getItemMeta();
                    assert itemDamage != null;
                    // Remaining durability is max minus damage. For example, a diamond helmet (max
                    // 363) with damage 63 gives 300, and 300*100/363 ≈ 82.6%, which falls in the
                    // high tier.
                    final double durability = (item.getType().getMaxDurability() - itemDamage.getDamage());
                    final double durabilityPercentage = (durability * 100) / item.getType().getMaxDurability();
                    message += getDurabilityMessage(durabilityPercentage, durability);
                    durabilities.add(message);
                }
                if (playerInv.getChestplate() != null) {
                    String message = pluginLanguage.getMessage("durability-hud.chestplate-icon");
                    ItemStack item = playerInv.getChestplate();
                    Damageable itemDamage = (Damageable) item.getItemMeta();
                    final double durability = (item.getType().getMaxDurability() - Objects.requireNonNull(itemDamage).getDamage());
                    final double durabilityPercentage = (durability * 100) / item.getType().getMaxDurability();
                    message += getDurabilityMessage(durabilityPercentage, durability);
                    durabilities.add(message);
                }
                if (playerInv.getLeggings() != null) {
                    String message = pluginLanguage.getMessage("durability-hud.leggings-icon");
                    ItemStack item = playerInv.getLeggings();
                    Damageable itemDamage = (Damageable) item.getItemMeta();
                    final double durability = (item.getType().getMaxDurability() - Objects.requireNonNull(itemDamage).getDamage());
                    final double durabilityPercentage = (durability * 100) / item.getType().getMaxDurability();
                    message += getDurabilityMessage(durabilityPercentage, durability);
                    durabilities.add(message);
                }
                if (playerInv.getBoots() != null) {
                    String message = pluginLanguage.getMessage("durability-hud.boots-icon");
                    ItemStack item = playerInv.getBoots();
                    Damageable itemDamage = (Damageable) item.getItemMeta();
                    final double durability = (item.getType().getMaxDurability() - Objects.requireNonNull(itemDamage).getDamage());
                    final double durabilityPercentage = (durability * 100) / item.getType().getMaxDurability();
                    message += getDurabilityMessage(durabilityPercentage, durability);
                    durabilities.add(message);
                }
                // The main-hand entry shows how many of that item type the player has, not its
                // durability.
                if (playerInv.getItemInMainHand().getType() != Material.AIR) {
                    String message = pluginLanguage.getMessage("durability-hud.item-icon");
                    ItemStack item = playerInv.getItemInMainHand();
                    int amount = item.getAmount();
                    int slot = player.getInventory().getHeldItemSlot();
                    // Adds the stack sizes of every other slot holding the same material, compared
                    // by type only. For example, 32 held torches plus 64 elsewhere shows 96.
                    for (int i = 0; i < playerInv.getSize(); i++) {
                        ItemStack compareItem = playerInv.getItem(i);
                        if (compareItem != null) {
                            if (i != slot) {
                                if (compareItem.getType() == item.getType()) {
                                    amount += compareItem.getAmount();
                                }
                            }
                        }
                    }
                    HashMap<String, String> placeholders = new HashMap<>();
                    placeholders.put("{amount}", String.valueOf(amount));
                    message += pluginLanguage.getMessage("durability-hud.item-count", placeholders);
                    durabilities.add(message);
                }
                // The off-hand entry appears only when this config flag is true.
                if (pluginConfig.getBoolean("durability-hud.show-ofhand")) {
                    if (playerInv.getItemInOffHand().getType() != Material.AIR) {
                        String message = pluginLanguage.getMessage("durability-hud.ofhand-icon");
                        ItemStack item = playerInv.getItemInOffHand();
                        // getDurability reports damage taken, so only a damaged off-hand item
                        // shows a durability tier; an undamaged tool or any plain item shows a
                        // count instead.
                        if (item.getDurability() > 0) {
                            Damageable itemDamage = (Damageable) item.getItemMeta();
                            final double durability = (item.getType().getMaxDurability() - Objects.requireNonNull(itemDamage).getDamage());
                            final double durabilityPercentage = (durability * 100) / item.getType().getMaxDurability();
                            message += getDurabilityMessage(durabilityPercentage, durability);
                            durabilities.add(message);
                        } else {
                            int amount = item.getAmount();
                            // 40 is the off-hand slot index
                            int slot = 40;
                            for (int i = 0; i < playerInv.getSize(); i++) {
                                ItemStack compareItem = playerInv.getItem(i);
                                if (compareItem != null) {
                                    if (i != slot) {
                                        if (compareItem.getType() == item.getType()) {
                                            amount += compareItem.getAmount();
                                        }
                                    }
                                }
                            }
                            HashMap<String, String> placeholders = new HashMap<>();
                            placeholders.put("{amount}", String.valueOf(amount));
                            message += pluginLanguage.getMessage("durability-hud.item-count", placeholders);
                            durabilities.add(message);
                        }
                    }
                }
                // With nothing worn or held, the list is empty and an empty line is sent to the
                // action bar.
                String message = String.join(pluginLanguage.getMessage("durability-hud.spacer"), durabilities);
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
            });
        }
    }

    /**
     * Picks a tier message by percentage: exactly 100 is full, above 50 and below 100 is high,
     * above 25 up to 50 is mid, and anything else is low. So 50 gives mid and 25 gives low. The
     * {durability} placeholder is filled from a double, so 300 appears as "300.0".
     */
    String getDurabilityMessage(double durabilityPercentage, double durability) {
        String message = "";
        HashMap<String, String> placeholders = new HashMap<>();
        placeholders.put("{durability}", String.valueOf(durability));
        if (durabilityPercentage == 100.0) {
            message += (pluginLanguage.getMessage("durability-hud.durability-full", placeholders));
        } else if (durabilityPercentage > 50 && durabilityPercentage < 100) {
            message += (pluginLanguage.getMessage("durability-hud.durability-high", placeholders));
        } else if (durabilityPercentage > 25 && durabilityPercentage <= 50) {
            message += (pluginLanguage.getMessage("durability-hud.durability-mid", placeholders));
        } else {
            message += (pluginLanguage.getMessage("durability-hud.durability-low", placeholders));
        }
        return message;
    }
}
