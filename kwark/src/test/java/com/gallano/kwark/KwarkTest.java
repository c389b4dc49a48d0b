/*
 * Drives the loaded plugin through enabling, the kwark and durabilityhud commands, config reloads
 * and player joins, checking the files, console lines, player messages and log records that
 * result. Two tests point the update check at a local HTTP server through the kwark.update-url
 * property, so the operator's join notice can be checked for a newer and an equal version.
 */
package com.gallano.kwark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.UpdateApi;

/**
 * Enabling, the commands and the join notices.
 */
class KwarkTest extends KwarkServerTest {

  @Test
  void enableWritesFilesRegistersModulesAndPrintsSplash() throws Exception {
    // Output is captured only around enable and restored in finally, so a failing enable doesn't
    // leave System.out redirected.
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      enable(true);
    } finally {
      System.setOut(stdout);
    }
    assertTrue(Files.isRegularFile(kwark.getDataFolder().toPath().resolve("config.yml")));
    assertTrue(Files.isRegularFile(kwark.getDataFolder().toPath().resolve("language.yml")));
    assertEquals(14, kwark.getEnabledModuleList().size());
    assertTrue(out.toString().contains("Fourteen small gameplay modules"));
    assertTrue(out.toString().contains("Nimbrel's Kwark plugin enabled"));
  }

  @Test
  void withoutProtocolLibLogsAndDisablesItself() throws Exception {
    // Records from the "Kwark" logger are collected so the first one can be checked; the handler
    // is removed in finally so it doesn't stay on the shared logger.
    List<LogRecord> records = new ArrayList<>();
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) {
        records.add(record);
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
    };
    Logger.getLogger("Kwark").addHandler(handler);
    try {
      enable(false);
    } finally {
      Logger.getLogger("Kwark").removeHandler(handler);
    }
    assertFalse(kwark.isEnabled());
    assertEquals(Level.SEVERE, records.get(0).getLevel());
    assertEquals("Could not find ProtocolLib. Disabling...", records.get(0).getMessage());
    assertTrue(kwark.getModuleList().isEmpty());
  }

  @Test
  void kwarkShowsHelpOnlyWithPermission() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    player.messages.clear();
    // Without kwark.commands the player gets only the usage line; with it, the full help list from
    // language.yml.
    server.dispatchCommand(player, "kwark");
    assertEquals(List.of("/kwark [list|reload]"), player.messages);
    player.messages.clear();
    player.permissions.add("kwark.commands");
    server.dispatchCommand(player, "kwark");
    assertEquals(kwark.getPluginLanguage().getListMessage("commands.help"), player.messages);
  }

  @Test
  void listShowsEachModuleColouredAndAModuleSwitchedOffRegistersNothing() throws Exception {
    // Pairs are old, new: StoneNuggets is switched off and every "chance: 0.1" becomes "chance:
    // 1".
    enable(true, "stone-nuggets:\n  enabled: true", "stone-nuggets:\n  enabled: false", "chance: 0.1", "chance: 1");
    List<String> lines = console("kwark list");
    // Sixteen lines: a first line, the 14 modules at indexes 1 to 14, then the footer.
    assertEquals(16, lines.size());
    // "§a" marks an enabled module and "§c" a disabled one.
    assertEquals("§aAddToShulker§7: Right-click a shulker box in your inventory with items on the cursor to put them in.",
        lines.get(1));
    assertEquals("§cStoneNuggets§7: Breaking stone sometimes drops iron or gold nuggets.", lines.get(14));
    assertEquals(kwark.getPluginLanguage().getListMessage("commands.module-list.footer").get(0), lines.get(15));
    world.getBlockAt(0, 60, 0).setType(Material.STONE);
    call(new BlockBreakEvent(world.getBlockAt(0, 60, 0), join("Alex")));
    // The break leaves no entity in the world, so the switched-off module reacted to nothing.
    assertTrue(world.getEntities().isEmpty());
  }

  @Test
  void reloadReadsBothFilesAndReportsBrokenYaml() throws Exception {
    enable(true);
    Path config = kwark.getDataFolder().toPath().resolve("config.yml");
    Path language = kwark.getDataFolder().toPath().resolve("language.yml");
    // The good text is kept so it can be written back before the broken language.yml case.
    String goodConfig = Files.readString(config);
    Files.writeString(config, goodConfig.replace("join-splash: true", "join-splash: false"));
    Files.writeString(language, Files.readString(language).replace("Slimes glow.", "Slimes shine."));
    assertEquals(List.of("§8[§6Kwark§8]§a Plugin reloaded!"), console("kwark reload"));
    // With join-splash false after the reload, a joining player gets no messages.
    assertTrue(join("Alex").messages.isEmpty());
    // The edited description at index 7 shows that language.yml was reloaded as well.
    assertTrue(console("kwark list").get(7).endsWith("Slimes shine."));
    // Broken YAML in config.yml, and later in language.yml, must each make the reload report
    // failure.
    Files.writeString(config, "misc: [unclosed");
    assertEquals(List.of("§8[§6Kwark§8]§c Plugin failed to reload, see console for errors!"), console("kwark reload"));
    Files.writeString(config, goodConfig);
    Files.writeString(language, "prefix: '&8[&6Kwark&8]'\nsplash: {");
    assertTrue(console("kwark reload").get(0).endsWith("Plugin failed to reload, see console for errors!"));
  }

  @Test
  void unknownSubcommandAndTabCompletion() throws Exception {
    enable(true);
    assertEquals(List.of(kwark.getPluginLanguage().getMessage("commands.not-found")), console("kwark foo"));
    assertEquals(List.of("reload", "list"),
        kwark.getCommand("kwark").tabComplete(server.getConsoleSender(), "kwark", new String[] {"l"}));
  }

  @Test
  void durabilityHudTogglesForPlayersOnly() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    player.messages.clear();
    // The first call turns the HUD off and the second turns it on again, so it starts on after
    // join.
    server.dispatchCommand(player, "durabilityhud");
    server.dispatchCommand(player, "durabilityhud");
    assertEquals(List.of("§cYour durability HUD is off.", "§aYour durability HUD is on."), player.messages);
    assertEquals(List.of("§cOnly players can execute this command"), console("durabilityhud"));
  }

  @Test
  void joinSplashAndUpdateNoticeForOperators() throws Exception {
    enableWithUpdateApi("9.9.9");
    StandInPlayer player = join("Alex");
    assertEquals(List.of("§6Welcome, Alex! §7This server runs Kwark.",
        "§7Try §e/durabilityhud §7to turn your durability HUD off or on."), player.messages);
    StandInPlayer operator = new StandInPlayer("Op", world.getBlockAt(0, 64, 0).getLocation());
    operator.op = true;
    server.join(operator);
    // Two splash lines come first, then the two update lines at indexes 2 and 3.
    assertEquals(4, operator.messages.size());
    assertEquals("§8[§6Kwark§8] §eA new version is available: §f9.9.9", operator.messages.get(2));
    assertEquals("§8[§6Kwark§8] §eDownload it at §fhttps://www.spigotmc.org/resources/77455", operator.messages.get(3));
  }

  @Test
  void updateNoticeSaysNotAvailableWhenUnreachableAndNothingWhenUpToDate() throws Exception {
    // With no local API started, the test expects the check to fail, so both update lines show
    // N/A.
    enable(true);
    StandInPlayer operator = new StandInPlayer("Op", world.getBlockAt(0, 64, 0).getLocation());
    operator.op = true;
    server.join(operator);
    assertEquals("§8[§6Kwark§8] §eA new version is available: §fN/A", operator.messages.get(2));
    assertEquals("§8[§6Kwark§8] §eDownload it at §fN/A", operator.messages.get(3));
    // The first server is stopped before a second one is enabled, with the API answering the
    // plugin's own version.
    stopServer();
    enableWithUpdateApi(kwark.getDescription().getVersion());
    operator.messages.clear();
    server.join(operator);
    // When up to date, only the two splash lines arrive.
    assertEquals(2, operator.messages.size());
  }

  /**
   * Enables Kwark with its update check pointed at the update-API stand-in, which knows the version.
   */
  private void enableWithUpdateApi(String latestVersion) throws Exception {
    // Port 0 lets the system pick a free port, which is read back from getAddress.
    HttpServer api = UpdateApi.start(0, Map.of(Kwark.RESOURCE_ID, latestVersion));
    String updateUrl = System.getProperty("kwark.update-url");
    // The check runs once, in UpdateChecker's constructor, so the property only has to be set
    // during enable; the old value is put back in finally.
    System.setProperty("kwark.update-url", "http://localhost:" + api.getAddress().getPort() + "/legacy/update.php?resource=");
    try {
      enable(true);
    } finally {
      System.setProperty("kwark.update-url", updateUrl);
      api.stop(0);
    }
  }
}
