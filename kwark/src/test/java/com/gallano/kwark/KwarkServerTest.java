package com.gallano.kwark;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Loads Kwark from its build output into a stand-in server, as the server main does.
 */
abstract class KwarkServerTest {
  @TempDir
  Path folder;
  Server server;
  Kwark kwark;
  final World world = new World(World.Environment.NORMAL);

  /**
   * Enables Kwark, after replacing text of its default config.yml: each pair is old, new.
   */
  Kwark enable(boolean withProtocolLib, String... configEdits) throws Exception {
    server = StandInServer.start(folder.toFile(), withProtocolLib);
    kwark = (Kwark) server.getPluginManager().loadPlugin(new File("target/classes"));
    if (configEdits.length > 0) {
      String config;
      try (InputStream in = kwark.getResource("config.yml")) {
        config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      for (int i = 0; i < configEdits.length; i += 2) {
        assertTrue(config.contains(configEdits[i]), configEdits[i]);
        config = config.replace(configEdits[i], configEdits[i + 1]);
      }
      Files.createDirectories(kwark.getDataFolder().toPath());
      Files.writeString(kwark.getDataFolder().toPath().resolve("config.yml"), config);
    }
    server.getPluginManager().enablePlugin(kwark);
    return kwark;
  }

  StandInPlayer join(String name) {
    StandInPlayer player = new StandInPlayer(name, new Location(world, 0.5, 64, 0.5));
    server.join(player);
    return player;
  }

  /**
   * @return what the console was sent for the command line.
   */
  List<String> console(String commandLine) {
    int from = server.consoleMessages.size();
    server.dispatchCommand(server.getConsoleSender(), commandLine);
    return server.consoleMessages.subList(from, server.consoleMessages.size());
  }

  <T extends Event> T call(T event) {
    server.getPluginManager().callEvent(event);
    return event;
  }

  /**
   * Runs the server's scheduled tasks until the condition holds, for work of Kwark's timers.
   */
  void tickUntil(BooleanSupplier condition) throws InterruptedException {
    for (int tick = 0; tick < 100 && !condition.getAsBoolean(); tick++) {
      Thread.sleep(50);
      server.runPendingTasks();
    }
    assertTrue(condition.getAsBoolean(), "condition not met within 5 seconds");
  }

  @AfterEach
  void stopServer() {
    if (server != null) {
      server.getPluginManager().disablePlugins();
    }
  }
}
