/*
 * Handles the kwark command and its tab completion. With no arguments it shows the help lines to
 * senders who hold kwark.commands, "reload" reloads the config and then the language, and "list"
 * prints every registered module colored by its enabled state. The language, config and both
 * module lists are taken from the plugin once, at construction, so this handler reads the same
 * lists the plugin fills on enable and clears on disable.
 */
package com.gallano.kwark;

import com.gallano.kwark.config.Config;
import com.gallano.kwark.config.Language;
import com.gallano.kwark.modules.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.jetbrains.annotations.NotNull;

public class CommandHandler implements TabExecutor {
  private final Language pluginLanguage;
  private final Config pluginConfig;
  private final ArrayList<Module> moduleList;
  private final ArrayList<Module> enabledModuleList;

  public CommandHandler(Kwark plugin) {
    pluginLanguage = plugin.getPluginLanguage();
    pluginConfig = plugin.getPluginConfigRaw();
    moduleList = plugin.getModuleList();
    enabledModuleList = plugin.getEnabledModuleList();
  }

  @Override
  public boolean onCommand(@NotNull CommandSender sender, Command command, @NotNull String label,
                           @NotNull String[] args) {
    if (command.getName().equalsIgnoreCase("kwark")) {
      if (args.length > 0) {
        if (args[0].equalsIgnoreCase("reload")) {
          // Because && short-circuits, the language is only reloaded after the config reloads
          // successfully; either failure sends the red message.
          if (pluginConfig.reloadConfig() && pluginLanguage.reloadConfig()) {
            sender.sendMessage(pluginLanguage.getMessage("prefix") + ChatColor.GREEN + " Plugin reloaded!");
            return true;
          } else {
            sender.sendMessage(
                pluginLanguage.getMessage("prefix") + ChatColor.RED + " Plugin failed to reload, see console for " +
                    "errors!");
            return true;
          }
        } else if (args[0].equalsIgnoreCase("list")) {
          List<String> moduleMessageHeader = pluginLanguage.getListMessage("commands.module-list.header");
          for (String msgLine : moduleMessageHeader) {
            sender.sendMessage(msgLine);
          }

          for (Module module : moduleList) {
            String moduleStatusName;

            // A module is in the enabled list only if its onEnable returned true during
            // registration, so failed modules still appear here, in the disabled color.
            if (enabledModuleList.contains(module)) {
              moduleStatusName = pluginLanguage.getMessage("commands.module-list.enabled-color") + module.getName();
            } else {
              moduleStatusName = pluginLanguage.getMessage("commands.module-list.disabled-color") + module.getName();
            }
            // A fresh map per module fills that module's name and description into the body
            // template, giving one line per module.
            HashMap<String, String> placeholder = new HashMap<>();

            placeholder.put("{module}", moduleStatusName);
            placeholder.put("{moduleDescription}", module.getDesc());

            sender.sendMessage(pluginLanguage.getMessage("commands.module-list.body",
                placeholder));
          }
          List<String> moduleMessageFooter = pluginLanguage.getListMessage("commands.module-list.footer");
          for (String msgLine : moduleMessageFooter) {
            sender.sendMessage(msgLine);
          }
          return true;
        }
        // Any other first argument, such as "foo", lands here and still returns true, so Bukkit
        // prints no usage text.
        sender.sendMessage(pluginLanguage.getMessage("commands.not-found"));
        return true;
      } else {
        if (sender.hasPermission("kwark.commands")) {
          List<String> helpMessage = pluginLanguage.getListMessage("commands.help");
          for (String msgLine : helpMessage) {
            sender.sendMessage(msgLine);
          }
          return true;
        }
      }
    }
    // False makes Bukkit show the command's usage; this happens for a sender without
    // kwark.commands who gives no arguments.
    return false;
  }

  @Override
  public List<String> onTabComplete(@NotNull CommandSender commandSender, Command command, @NotNull String alias,
                                    @NotNull String[] args) {
    if (command.getName().equalsIgnoreCase("kwark")) {
      // Only the first argument gets suggestions, and both words are returned without filtering by
      // what was typed.
      if (args.length == 1) {
        List<String> result = new ArrayList<>();

        result.add("reload");
        result.add("list");

        return result;
      }
    }

    // Returning null lets Bukkit fall back to its default completion of online player names.
    return null;
  }
}
