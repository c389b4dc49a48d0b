package com.gallano.kwark;

import com.gallano.kwark.bukkit.Metrics;
import com.gallano.kwark.config.Config;
import com.gallano.kwark.config.Language;
import com.gallano.kwark.events.PlayerJoinEventListener;
import com.gallano.kwark.modules.AddToShulker;
import com.gallano.kwark.modules.ArmedArmorStands;
import com.gallano.kwark.modules.BarrelsInBoats;
import com.gallano.kwark.modules.CampfireBoostElytra;
import com.gallano.kwark.modules.DirtToPath;
import com.gallano.kwark.modules.DurabilityHUD;
import com.gallano.kwark.modules.GlowingSlime;
import com.gallano.kwark.modules.ImprovedSleeping;
import com.gallano.kwark.modules.Module;
import com.gallano.kwark.modules.PortalHelp;
import com.gallano.kwark.modules.ReachUnder;
import com.gallano.kwark.modules.RecipeUnlock;
import com.gallano.kwark.modules.SignEditing;
import com.gallano.kwark.modules.SimpleHarvest;
import com.gallano.kwark.modules.StoneNuggets;
import com.gallano.kwark.modules.durabilityhudmodule.DurabilityHUD_CommandHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It owns the module lists, the Language and the Config. Everything onEnable
 * creates depends on the ProtocolLib check passing.
 */
public class Kwark extends JavaPlugin {
  protected static final String RESOURCE_ID = "77455";

  //Array of all modules
  protected final ArrayList<Module> moduleList = new ArrayList<>();
  protected final ArrayList<Module> enabledModuleList = new ArrayList<>();
  //Plugin ID for BStats
  private final int BStatsPluginId = 7172;
  protected Language pluginLanguage;
  protected Config pluginConfig;
  protected UpdateChecker updateChecker;
  private Metrics metrics;

  private PlayerJoinEventListener playerJoinEventListener;

  /**
   * Metrics is created here, before onEnable runs, so it exists even when the ProtocolLib check
   * later disables the plugin.
   */
  public Kwark() {
    super();

    //BStats metrics
    metrics = new Metrics(this, BStatsPluginId);
  }

  /**
   * Called from Bukkit when plugin is enabled.
   * <p>
   * Checks for ProtocolLib, sets up the update checker, language and config,
   * registers the join listener, all modules and the commands, and finally
   * writes the splash to the console.
   */
  @Override
  public void onEnable() {
    // disablePlugin inside checkDependencies already runs onDisable. Returning here skips all
    // remaining setup.
    if (!checkDependencies()) {
      return;
    }

    setupUpdateChecker();

    // Language and Config must exist before the listener, the modules and CommandHandler, which
    // read them through the getters.
    pluginLanguage = new Language(this);
    pluginConfig = new Config(this);

    playerJoinEventListener = new PlayerJoinEventListener(this);

    getServer().getPluginManager().registerEvents(playerJoinEventListener, this);

    {
      // Register modules

      AddToShulker addToShulker = new AddToShulker(this);
      // moduleList keeps insertion order, so this order is the order /kwark list shows.
      registerModule(addToShulker);

      ArmedArmorStands armedArmorStands = new ArmedArmorStands(this);
      registerModule(armedArmorStands);

      BarrelsInBoats barrelsInBoats = new BarrelsInBoats(this);
      registerModule(barrelsInBoats);

      CampfireBoostElytra campfireBoostElytra = new CampfireBoostElytra(this);
      registerModule(campfireBoostElytra);

      DirtToPath dirtToPath = new DirtToPath(this);
      registerModule(dirtToPath);

      DurabilityHUD durabilityHUD = new DurabilityHUD(this);
      registerModule(durabilityHUD);

      GlowingSlime glowingSlime = new GlowingSlime(this);
      registerModule(glowingSlime);

      ImprovedSleeping improvedSleeping = new ImprovedSleeping(this);
      registerModule(improvedSleeping);

      PortalHelp portalHelp = new PortalHelp(this);
      registerModule(portalHelp);

      ReachUnder reachUnder = new ReachUnder(this);
      registerModule(reachUnder);

      RecipeUnlock recipeUnlock = new RecipeUnlock(this);
      registerModule(recipeUnlock);

      SignEditing signEditing = new SignEditing(this);
      registerModule(signEditing);

      SimpleHarvest simpleHarvest = new SimpleHarvest(this);
      registerModule(simpleHarvest);

      StoneNuggets stoneNuggets = new StoneNuggets(this);
      registerModule(stoneNuggets);

      // Register commands
      CommandHandler commandHandler = new CommandHandler(this);
      Objects.requireNonNull(getCommand("kwark")).setExecutor(commandHandler);

      // This handler gets the same DurabilityHUD instance that was registered as a module.
      // getCommand returns null for a command not declared in plugin.yml, and requireNonNull then
      // throws and aborts onEnable.
      DurabilityHUD_CommandHandler durabilityHUD_commandHandler = new DurabilityHUD_CommandHandler(this, durabilityHUD);
      Objects.requireNonNull(getCommand("durabilityhud")).setExecutor(durabilityHUD_commandHandler);
    }

    // The splash reads pluginLanguage, so it has to run after Language is created.
    showKwarkConsoleSplash();

    System.out.println("Nimbrel's Kwark plugin enabled");
  }

  /**
   * Called from Bukkit when plugin is disabled. Disables all enabled modules
   * and releases references.
   */
  @Override
  public void onDisable() {
    System.out.println("Nimbrel's Kwark plugin disabled");
    // This also runs from checkDependencies, when only Metrics has been set. enabledModuleList is
    // then empty, so the loop does nothing.
    playerJoinEventListener = null;
    // Only modules whose onEnable returned true get onDisable.
    for (Module module : enabledModuleList) {
      module.onDisable();
    }
    moduleList.clear();
    enabledModuleList.clear();
    metrics = null;
    updateChecker = null;
  }

  /**
   * Getter of plugin Config instance.
   *
   * @return Config instance.
   */
  public Config getPluginConfigRaw() {
    return pluginConfig;
  }

  /**
   * Get FileConfiguration that contains bukkit config API
   *
   * @return FileConfiguration Bukkit api configuration object.
   */
  public FileConfiguration getPluginConfig() {
    // Throws NullPointerException if called before onEnable creates Config, or after the
    // ProtocolLib check has stopped setup.
    return pluginConfig.getConfig();
  }

  /**
   * Getter of plugin Language instance.
   *
   * @return Language instance.
   */
  public Language getPluginLanguage() {
    return pluginLanguage;
  }

  /**
   * Get moduleList ArrayList of all modules in plugin.
   *
   * @return ArrayList of modules.
   */
  public ArrayList<Module> getModuleList() {
    // This returns the live list, not a copy. CommandHandler keeps this same reference.
    return moduleList;
  }

  /**
   * Get ArrayList of all enabled modules in plugin.
   *
   * @return ArrayList of modules.
   */
  public ArrayList<Module> getEnabledModuleList() {
    return enabledModuleList;
  }

  /**
   * Get UpdateChecker instance containing new version information.
   *
   * @return UpdateChecker instance.
   */
  public UpdateChecker getUpdateChecker() {
    return updateChecker;
  }

  /**
   * Returns false after asking for the disable, so the caller must stop its setup.
   */
  private boolean checkDependencies() {
    if (!getServer().getPluginManager().isPluginEnabled("ProtocolLib")) {
      getLogger().log(Level.SEVERE, "Could not find ProtocolLib. Disabling...");

      getServer().getPluginManager().disablePlugin(this);

      return false;
    }
    return true;
  }

  /**
   * Set up the update checker.
   */
  private void setupUpdateChecker() {
    // If parsing fails, -1 is passed on to UpdateChecker. With RESOURCE_ID "77455", parsing gives
    // 77455.
    int resourceIDInt = -1;
    try {
      resourceIDInt = Integer.parseInt(RESOURCE_ID);
    } catch (Exception ex) {
      System.out.println(ex.getCause() + " " + ex.getMessage());
      System.out.println(Arrays.toString(ex.getStackTrace()));
    }

    updateChecker = new UpdateChecker(resourceIDInt, this);
  }

  /**
   * Register module and add it to moduleList array.
   *
   * @param module Module to be registered
   * @return true if the module enabled itself.
   */
  public boolean registerModule(Module module) {
    // Every module is added to moduleList, even one whose onEnable returns false.
    // enabledModuleList is therefore always a subset of moduleList.
    moduleList.add(module);

    if (module.onEnable()) {
      enabledModuleList.add(module);
      return true;
    }

    return false;
  }

  void showKwarkConsoleSplash() {
    List<String> splash = pluginLanguage.getListMessage("splash.console");
    for (String line : splash) {
      System.out.println(line);
    }
  }
}
