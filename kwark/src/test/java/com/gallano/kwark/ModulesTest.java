/*
 * Drives each module of the kwark plug-in through the server events, inventory clicks and
 * ProtocolLib packets the tests hand it, then checks the world, items, messages and packets that
 * result. Every test first calls enable. Most players come in through join, and events go through
 * call, which returns the event so its cancelled flag can be checked. Helpers build items and
 * blocks such as shulker boxes, damaged tools, crops and signs. Other helpers collect what the
 * plug-in produces: dropped items from the world and sign-editor packets from the protocol
 * manager. protect adds a listener that cancels every interaction, so a test can check that a
 * module leaves protected blocks alone.
 */
package com.gallano.kwark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.gallano.kwark.modules.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.ShulkerBox;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.type.Campfire;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Item;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedEnterEvent.BedEnterResult;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.event.world.PortalCreateEvent;
import org.bukkit.event.world.PortalCreateEvent.CreateReason;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * Each module's effect, through the events the server calls, and the rules it rests on.
 */
class ModulesTest extends KwarkServerTest {

  /**
   * Gathers the item stacks of every dropped-item entity in the world, in the world's entity
   * order. Tests read drops by index, so that order matters, and an empty list means nothing
   * dropped.
   */
  private List<ItemStack> drops() {
    return world.getEntities().stream().filter(entity -> entity instanceof Item)
        .map(entity -> ((Item) entity).getItemStack()).collect(Collectors.toList());
  }

  /**
   * Builds a shulker box item whose stored inventory holds the given items, placed as addItem
   * fills slots from the first one. With no arguments the box is empty.
   */
  private ItemStack shulkerBoxHolding(ItemStack... items) {
    ItemStack box = new ItemStack(Material.SHULKER_BOX);
    BlockStateMeta meta = (BlockStateMeta) box.getItemMeta();
    ShulkerBox state = (ShulkerBox) meta.getBlockState();
    state.getInventory().addItem(items);
    // In Bukkit, getItemMeta hands out a copy, so the changed state must be written back into the
    // meta and the meta back into the item; without both setters the box stays empty.
    meta.setBlockState(state);
    box.setItemMeta(meta);
    return box;
  }

  /**
   * Reads the stored block state from the item meta afresh on each call, so it reflects the latest
   * meta a module set on the item.
   */
  private ShulkerBox contents(ItemStack box) {
    return (ShulkerBox) ((BlockStateMeta) box.getItemMeta()).getBlockState();
  }

  /**
   * A protection plug-in that cancels every interaction at normal priority.
   */
  private void protect() {
    server.getPluginManager().registerEvents(new Listener() {
      @EventHandler
      void deny(PlayerInteractEvent event) {
        event.setCancelled(true);
      }
    }, kwark);
  }

  /**
   * Slot 9 is the first main-inventory slot after the nine hotbar slots. Puts slotItem there, sets
   * the cursor and fires a right-click on that slot, returning the event so the test can check
   * whether it was cancelled.
   */
  private InventoryClickEvent rightClickSlot9(StandInPlayer player, ItemStack slotItem, ItemStack cursor) {
    player.getInventory().setItem(9, slotItem);
    player.itemOnCursor = cursor;
    return call(new InventoryClickEvent(player, player.getInventory(), 9, ClickType.RIGHT));
  }

  /**
   * Right-clicking an empty box with 10 stone on the cursor cancels the click, empties the cursor
   * and puts all 10 into the box's first slot.
   */
  @Test
  void addToShulkerPutsTheCursorInTheBox() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    ItemStack box = shulkerBoxHolding();
    assertTrue(rightClickSlot9(player, box, new ItemStack(Material.STONE, 10)).isCancelled());
    assertEquals(0, player.itemOnCursor.getAmount());
    assertEquals(10, contents(box).getInventory().getItem(0).getAmount());
  }

  @Test
  void addToShulkerRefusesBoxesAndTaggedChestsAndKeepsLeftovers() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    ItemStack box = shulkerBoxHolding();
    // A shulker box on the cursor is refused, so the click goes through uncancelled.
    assertFalse(rightClickSlot9(player, box, new ItemStack(Material.SHULKER_BOX)).isCancelled());
    ItemStack chest = new ItemStack(Material.CHEST);
    ItemMeta chestMeta = chest.getItemMeta();
    // A chest carrying the silk-chest-contents key is refused as well. After both tries, the empty
    // box's first slot is still null.
    chestMeta.getPersistentDataContainer().set(new NamespacedKey(kwark, "silk-chest-contents"), PersistentDataType.STRING, "[]");
    chest.setItemMeta(chestMeta);
    assertFalse(rightClickSlot9(player, box, chest).isCancelled());
    assertNull(contents(box).getInventory().getItem(0));

    // Fills 26 slots with 64 stone and the last with 60, leaving room for 4. Of the 10 on the
    // cursor, 4 go in to bring slot 26 to 64, and 6 stay on the cursor.
    ItemStack[] stone = new ItemStack[27];
    for (int i = 0; i < stone.length; i++) {
      stone[i] = new ItemStack(Material.STONE, i == 26 ? 60 : 64);
    }
    ItemStack fullBox = shulkerBoxHolding(stone);
    rightClickSlot9(player, fullBox, new ItemStack(Material.STONE, 10));
    assertEquals(6, player.itemOnCursor.getAmount());
    assertEquals(64, contents(fullBox).getInventory().getItem(26).getAmount());
  }

  @Test
  void spawnedArmorStandsGetArmsAndSlimesGlow() throws Exception {
    enable(true);
    Location location = new Location(world, 0, 64, 0);
    // No player action is needed: the entities returned by spawn already have arms and glow.
    assertTrue(world.spawn(location, ArmorStand.class).hasArms());
    assertTrue(world.spawn(location, Slime.class).isGlowing());
  }

  @Test
  void barrelsGoIntoBoatsOpenWhileSneakingAndKeepTheirContents() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    Boat boat = world.spawn(new Location(world, 3, 64, 0), Boat.class);
    player.getInventory().setItem(0, new ItemStack(Material.BARREL, 2));
    // Right-clicking the boat while holding two barrels cancels the interaction, tags the boat
    // kwark-barrel and takes one barrel.
    assertTrue(call(new PlayerInteractEntityEvent(player, boat)).isCancelled());
    assertTrue(boat.getScoreboardTags().contains("kwark-barrel"));
    assertEquals(1, player.getInventory().getItemInMainHand().getAmount());
    // A second click without sneaking leaves one barrel in hand, so a boat already tagged takes no
    // second barrel.
    call(new PlayerInteractEntityEvent(player, boat));
    assertEquals(1, player.getInventory().getItemInMainHand().getAmount());

    // Sneaking opens a 27-slot inventory titled Boat barrel. The 5 stone put in it are still in
    // slot 0 when it is opened again, so the contents outlive the open view.
    player.sneaking = true;
    call(new PlayerInteractEntityEvent(player, boat));
    assertEquals("Boat barrel", player.getOpenInventory().getTitle());
    assertEquals(27, player.getOpenInventory().getTopInventory().getSize());
    player.getOpenInventory().getTopInventory().addItem(new ItemStack(Material.STONE, 5));
    call(new PlayerInteractEntityEvent(player, boat));
    assertEquals(5, player.getOpenInventory().getTopInventory().getItem(0).getAmount());

    // Leaving the boat sends the player the hint on how to open its barrel.
    call(new VehicleExitEvent(boat, player));
    assertTrue(player.messages.contains("§7Sneak and right-click the boat to open its barrel."));
  }

  @Test
  void campfiresPushGlidersUpUnlessUnlit() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    player.location = new Location(world, 0.5, 70, 0.5);
    Block fire = world.getBlockAt(0, 60, 0);
    fire.setType(Material.CAMPFIRE);
    // The player is 10 blocks above a lit campfire but not gliding, so the vertical velocity stays
    // 0.
    call(new PlayerMoveEvent(player, player.getLocation(), player.getLocation()));
    assertEquals(0, player.getVelocity().getY());
    // Gliding over the lit campfire gives an upward speed of 0.1, and 0.3 once the campfire is a
    // signal fire.
    player.gliding = true;
    call(new PlayerMoveEvent(player, player.getLocation(), player.getLocation()));
    assertEquals(0.1, player.getVelocity().getY(), 1e-9);
    Campfire data = (Campfire) fire.getBlockData();
    data.setSignalFire(true);
    fire.setBlockData(data, true);
    call(new PlayerMoveEvent(player, player.getLocation(), player.getLocation()));
    assertEquals(0.3, player.getVelocity().getY(), 1e-9);
    // The signal fire is put out and a lit campfire is placed at y 65, five blocks under the
    // player; the speed stays at 0.3.
    data.setLit(false);
    fire.setBlockData(data, true);
    world.getBlockAt(0, 65, 0).setType(Material.CAMPFIRE);
    call(new PlayerMoveEvent(player, player.getLocation(), player.getLocation()));
    assertEquals(0.3, player.getVelocity().getY(), 1e-9);
  }

  @Test
  void shovelsTurnUnprotectedDirtIntoPathFromAboveAndWearUnlessCreative() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    ItemStack shovel = new ItemStack(Material.IRON_SHOVEL);
    Block dirt = world.getBlockAt(0, 63, 0);
    dirt.setType(Material.DIRT);
    // A click on the dirt's bottom face leaves it as dirt; only the top face turns it into path.
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, shovel, dirt, BlockFace.DOWN));
    assertSame(Material.DIRT, dirt.getType());
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, shovel, dirt, BlockFace.UP));
    assertSame(Material.GRASS_PATH, dirt.getType());
    // In survival each conversion adds 1 damage to the shovel. In creative, coarse dirt still
    // becomes path but the damage stays at 1.
    assertEquals(1, ((Damageable) shovel.getItemMeta()).getDamage());
    player.gameMode = GameMode.CREATIVE;
    dirt.setType(Material.COARSE_DIRT);
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, shovel, dirt, BlockFace.UP));
    assertSame(Material.GRASS_PATH, dirt.getType());
    assertEquals(1, ((Damageable) shovel.getItemMeta()).getDamage());
    // Once protect cancels every interaction, the dirt is left as it is.
    protect();
    dirt.setType(Material.DIRT);
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, shovel, dirt, BlockFace.UP));
    assertSame(Material.DIRT, dirt.getType());
  }

  /**
   * Builds an item with the given damage, so its remaining durability is the material's maximum
   * minus that damage.
   */
  private ItemStack damaged(Material type, int damage) {
    ItemStack item = new ItemStack(type);
    Damageable meta = (Damageable) item.getItemMeta();
    meta.setDamage(damage);
    item.setItemMeta(meta);
    return item;
  }

  @Test
  void durabilityHudShowsEachBandAndTheHeldCount() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    // Slots 36 to 39 are boots, leggings, chestplate and helmet, and 40 is the off hand. Remaining
    // durability is maximum minus damage: helmet 165-0=165, chestplate 240-60=180, leggings
    // 225-135=90, boots 195-180=15, shovel 250-50=200. Their shares of the maximum (1.0, 0.75,
    // 0.4, about 0.08 and 0.8) pick the colours, which is why chestplate and off hand share one
    // colour.
    player.getInventory().setItem(39, damaged(Material.IRON_HELMET, 0));
    player.getInventory().setItem(38, damaged(Material.IRON_CHESTPLATE, 60));
    player.getInventory().setItem(37, damaged(Material.IRON_LEGGINGS, 135));
    player.getInventory().setItem(36, damaged(Material.IRON_BOOTS, 180));
    // The hand entry shows a count rather than durability for stone. It adds every stack of the
    // held material across the inventory: 16 in the hotbar plus 48 in slot 20 give x64.
    player.getInventory().setItem(0, new ItemStack(Material.STONE, 16));
    player.getInventory().setItem(20, new ItemStack(Material.STONE, 48));
    player.getInventory().setItem(40, damaged(Material.IRON_SHOVEL, 50));
    // The HUD line arrives over server ticks, so the test ticks until an action bar with the Hand
    // entry shows up.
    tickUntil(() -> player.actionBar != null && player.actionBar.contains("Hand"));
    assertEquals("§bHelmet §a165.0 §8| §bChest §2180.0 §8| §bLegs §690.0 §8| §bBoots §c15.0 §8| §bHand §fx64"
        + " §8| §bOff hand §2200.0", player.actionBar);
  }

  @Test
  void durabilityHudStopsForPlayersWhoTurnItOff() throws Exception {
    enable(true);
    StandInPlayer player = new StandInPlayer("Alex", new Location(world, 0, 64, 0));
    // The command runs before the player joins, so the toggle is already set when any HUD could
    // start for them.
    server.dispatchCommand(player, "durabilityhud");
    server.join(player);
    // Waits 300 ms and then runs the tasks that are due. The action bar stays null, so no HUD line
    // reached the player.
    Thread.sleep(300);
    server.runPendingTasks();
    assertNull(player.actionBar);
  }

  @Test
  void theNightIsSkippedWhenEnoughPlayersSleep() throws Exception {
    enable(true);
    StandInPlayer alex = join("Alex");
    StandInPlayer steve = join("Steve");
    // A player in a separate nether world joins too. With Sam there are three overworld players,
    // and the messages below show that two sleepers are needed.
    StandInPlayer nether = new StandInPlayer("Nether", new Location(new World(World.Environment.NETHER), 0, 64, 0));
    server.join(nether);
    join("Sam");
    nether.messages.clear();
    world.setTime(18000);
    world.setStorm(true);
    world.setThundering(true);
    // A failed bed entry (NOT_POSSIBLE_NOW) is ignored, and no sleeping message goes out.
    call(new PlayerBedEnterEvent(alex, world.getBlockAt(0, 64, 0), BedEnterResult.NOT_POSSIBLE_NOW));
    assertTrue(alex.messages.stream().noneMatch(message -> message.contains("sleeping")));
    // A successful entry tells the others the tally, 1 of the 2 needed, and the time stays at
    // 18000.
    call(new PlayerBedEnterEvent(alex, world.getBlockAt(0, 64, 0), BedEnterResult.OK));
    assertTrue(steve.messages.contains("§eAlex §7is sleeping (1/2 needed)."));
    assertEquals(18000, world.getTime());
    // Alex is marked sleeping before Steve enters. Steve's entry then makes two, the morning
    // message goes out, time goes to 0, and rain and thunder stop.
    alex.sleeping = true;
    call(new PlayerBedEnterEvent(steve, world.getBlockAt(2, 64, 0), BedEnterResult.OK));
    assertTrue(alex.messages.contains("§eSteve §7slept: good morning!"));
    assertEquals(0, world.getTime());
    assertFalse(world.hasStorm() || world.isThundering());
    // Messages go only to players in the sleeping world, so the nether player gets none.
    assertTrue(nether.messages.isEmpty());
  }

  @Test
  void portalsNameTheirTwinsCoordinates() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    // Clears the join messages so the list holds only the portal hints.
    player.messages.clear();
    World nether = new World(World.Environment.NETHER);
    // An overworld portal at 800 64 -17 maps to the nether by dividing x and z by 8 and rounding
    // down, keeping y. That gives 100, 64, and -17/8 = -2.125 rounded down to -3.
    call(new PortalCreateEvent(List.of(world.getBlockAt(800, 64, -17).getState()), world, player, CreateReason.FIRE));
    // A nether portal at 80 40 10 maps back by multiplying x and z by 8, giving 640 40 80. The
    // NETHER_PAIR creation after it adds no message.
    call(new PortalCreateEvent(List.of(nether.getBlockAt(80, 40, 10).getState()), nether, player, CreateReason.FIRE));
    call(new PortalCreateEvent(List.of(nether.getBlockAt(80, 40, 10).getState()), nether, player, CreateReason.NETHER_PAIR));
    assertEquals(List.of("§7Build the nether side of this portal at §e100 64 -3§7.",
        "§7Build the overworld side of this portal at §e640 40 80§7."), player.messages);
  }

  @Test
  void sneakingPlacementOnALedgeGoesUnderIt() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    Block ledge = world.getBlockAt(0, 63, 0);
    ledge.setType(Material.STONE);
    player.getInventory().setItem(0, new ItemStack(Material.STONE, 5));
    ItemStack hand = player.getInventory().getItemInMainHand();
    Block top = ledge.getRelative(BlockFace.UP);
    top.setType(Material.STONE);
    // Without sneaking, the placement on top of the ledge goes ahead uncancelled.
    assertFalse(call(new BlockPlaceEvent(top, null, ledge, hand, player, true)).isCancelled());
    player.sneaking = true;
    // Sneaking cancels it and puts the block under the ledge at y 62 instead, taking one from the
    // hand: 5 becomes 4.
    assertTrue(call(new BlockPlaceEvent(top, null, ledge, hand, player, true)).isCancelled());
    assertSame(Material.STONE, world.getBlockAt(0, 62, 0).getType());
    assertEquals(4, hand.getAmount());
  }

  @Test
  void reachUnderShowsWhereTheBlockWouldGo() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    // The player stands on the stone at y 64, looks straight down (pitch 90), holds stone and
    // sneaks. They are shown a particle at the centre of the block under the stone, 0.5 62.5 0.5.
    player.location = new Location(world, 0.5, 64, 0.5, 0, 90);
    world.getBlockAt(0, 63, 0).setType(Material.STONE);
    player.getInventory().setItem(0, new ItemStack(Material.STONE));
    player.sneaking = true;
    tickUntil(() -> !player.particles.isEmpty());
    Location particle = player.particles.get(0);
    assertEquals(List.of(0.5, 62.5, 0.5), List.of(particle.getX(), particle.getY(), particle.getZ()));
  }

  @Test
  void joiningUnlocksEveryRecipe() throws Exception {
    enable(true);
    // Joining alone sets the player's flag that every recipe was unlocked.
    assertTrue(join("Alex").allRecipesUnlocked);
  }

  /**
   * A sneaking player who may edit signs.
   */
  private StandInPlayer signEditor() {
    StandInPlayer player = join("Alex");
    player.sneaking = true;
    player.permissions.add("kwark.editsign");
    // Join messages are cleared so tests can compare the player's messages exactly.
    player.messages.clear();
    return player;
  }

  /**
   * Adds a listener under kwark that records every OPEN_SIGN_EDITOR packet sent to a player. The
   * returned list keeps filling as later calls send packets.
   */
  private List<PacketContainer> sentPackets() {
    List<PacketContainer> sent = new ArrayList<>();
    ProtocolLibrary.getProtocolManager().addPacketListener(
        new PacketAdapter(kwark, ListenerPriority.NORMAL, PacketType.Play.Server.OPEN_SIGN_EDITOR) {
          @Override
          public void onPacketSending(PacketEvent event) {
            sent.add(event.getPacket());
          }
        });
    return sent;
  }

  /**
   * Delivers an UPDATE_SIGN packet as if the player had typed these lines into the sign at that
   * block. It then runs pending tasks, so work queued while handling the packet is done before the
   * test reads the sign.
   */
  private void writeSign(StandInPlayer player, Block sign, String... lines) throws Exception {
    PacketContainer packet = new PacketContainer(PacketType.Play.Client.UPDATE_SIGN);
    packet.getBlockPositionModifier().write(0, new BlockPosition(sign.getX(), sign.getY(), sign.getZ()));
    packet.getStringArrays().write(0, lines);
    ProtocolLibrary.getProtocolManager().receiveClientPacket(player, packet);
    server.runPendingTasks();
  }

  @Test
  void sneakingRightClickOpensTheSignEditorAndTheEditIsWritten() throws Exception {
    enable(true);
    List<PacketContainer> sent = sentPackets();
    List<Boolean> cancelledOnReceipt = new ArrayList<>();
    // Records whether each UPDATE_SIGN packet is already cancelled when this listener, added after
    // the plug-in's, sees it.
    ProtocolLibrary.getProtocolManager().addPacketListener(
        new PacketAdapter(kwark, ListenerPriority.NORMAL, PacketType.Play.Client.UPDATE_SIGN) {
          @Override
          public void onPacketReceiving(PacketEvent event) {
            cancelledOnReceipt.add(event.isCancelled());
          }
        });
    StandInPlayer player = signEditor();
    Block sign = world.getBlockAt(5, 64, 7);
    sign.setType(Material.OAK_SIGN);
    // An edit for a sign whose editor was never opened is ignored, and the first line stays empty.
    writeSign(player, sign, "not", "opened", "", "");
    assertEquals("", sign.signLines[0]);
    // A sneaking right-click by a player with kwark.editsign sends the editor-opening packet for
    // the sign's own position.
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, sign, BlockFace.UP));
    BlockPosition position = sent.get(0).getBlockPositionModifier().read(0);
    assertEquals(List.of(5, 64, 7), List.of(position.getX(), position.getY(), position.getZ()));
    // After the editor is open, the edit is written to the sign. Both this packet and the ignored
    // one reached the later listener already cancelled.
    writeSign(player, sign, "a", "b", "c", "d");
    assertEquals(List.of("a", "b", "c", "d"), List.of(sign.signLines));
    assertEquals(List.of(true, true), cancelledOnReceipt);
    // With protect in place the right-click opens no editor, so the sent count stays at 1.
    protect();
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, sign, BlockFace.UP));
    assertEquals(1, sent.size());
  }

  @Test
  void pluginAndColouredSignsNeedTheBypass() throws Exception {
    enable(true);
    List<PacketContainer> sent = sentPackets();
    StandInPlayer player = signEditor();
    Block sign = world.getBlockAt(5, 64, 7);
    sign.setType(Material.OAK_SIGN);
    // A top line in square brackets, or one starting with a colour code, needs the bypass
    // permission. Both tries give the refusal message and send no packet.
    for (String topLine : List.of("[Shop]", "§4Red")) {
      sign.signLines[0] = topLine;
      call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, sign, BlockFace.UP));
    }
    assertEquals(List.of("§cYou can not edit this sign.", "§cYou can not edit this sign."), player.messages);
    assertTrue(sent.isEmpty());
    // With kwark.editsign.bypass, both kinds open: first the coloured sign, then the bracketed
    // one, two packets in all.
    player.permissions.add("kwark.editsign.bypass");
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, sign, BlockFace.UP));
    sign.signLines[0] = "[Shop]";
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, sign, BlockFace.UP));
    assertEquals(2, sent.size());
  }

  /**
   * Sets a crop of the given age at 0 64 0, replacing whatever an earlier call left there.
   * Bukkit's getBlockData returns a copy, so the aged data has to be set back on the block.
   */
  private Block crop(Material type, int age) {
    Block block = world.getBlockAt(0, 64, 0);
    block.setType(type);
    Ageable data = (Ageable) block.getBlockData();
    data.setAge(age);
    block.setBlockData(data, true);
    return block;
  }

  @Test
  void grownWheatAndCocoaAreHarvestedAndReplanted() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    Block wheat = crop(Material.WHEAT, 7);
    // Right-clicking ripe wheat (age 7) drops wheat first and then 1 or 2 seeds. It sets the crop
    // back to age 0 instead of breaking it.
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, wheat, BlockFace.UP));
    List<ItemStack> drops = drops();
    assertSame(Material.WHEAT, drops.get(0).getType());
    assertSame(Material.WHEAT_SEEDS, drops.get(1).getType());
    assertTrue(drops.get(1).getAmount() >= 1 && drops.get(1).getAmount() <= 2);
    assertEquals(0, ((Ageable) wheat.getBlockData()).getAge());
    // Thirty harvests of ripe cocoa (age 2) add one drop each to the two wheat drops, 32 in all.
    // Every drop holds at least one item, over enough tries to catch a random empty one.
    for (int i = 0; i < 30; i++) {
      call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, crop(Material.COCOA, 2), BlockFace.UP));
    }
    assertEquals(32, drops().size());
    assertTrue(drops().stream().allMatch(drop -> drop.getAmount() > 0));
  }

  @Test
  void immatureSwitchedOffAndProtectedCropsStayAsTheyAre() throws Exception {
    enable(true, "wheat: true", "wheat: false");
    StandInPlayer player = join("Alex");
    // Carrots at age 6 are one short of ripe and stay as they are.
    Block carrots = crop(Material.CARROTS, 6);
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, carrots, BlockFace.UP));
    assertEquals(6, ((Ageable) carrots.getBlockData()).getAge());
    Block wheat = crop(Material.WHEAT, 7);
    // With the extra arguments passed to enable, ripe wheat is not harvested and stays at age 7.
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, wheat, BlockFace.UP));
    assertEquals(7, ((Ageable) wheat.getBlockData()).getAge());
    // Ripe carrots are left alone too once protect cancels the click, and none of the three clicks
    // dropped anything.
    protect();
    carrots = crop(Material.CARROTS, 7);
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, carrots, BlockFace.UP));
    assertEquals(7, ((Ageable) carrots.getBlockData()).getAge());
    assertTrue(drops().isEmpty());
  }

  @Test
  void stoneDropsNuggetsByChanceUnlessTheBreakIsCancelled() throws Exception {
    enable(true);
    StandInPlayer player = join("Alex");
    Block stone = world.getBlockAt(0, 60, 0);
    stone.setType(Material.STONE);
    // With chance 0, breaking stone drops no nugget.
    kwark.getPluginConfig().set("stone-nuggets.chance", 0);
    call(new BlockBreakEvent(stone, player));
    assertTrue(drops().isEmpty());
    // With chance 1 and min and max both 2, a cancelled break still drops nothing. An allowed
    // break drops exactly 2 iron or gold nuggets.
    kwark.getPluginConfig().set("stone-nuggets.chance", 1);
    kwark.getPluginConfig().set("stone-nuggets.min", 2);
    kwark.getPluginConfig().set("stone-nuggets.max", 2);
    BlockBreakEvent cancelled = new BlockBreakEvent(stone, player);
    cancelled.setCancelled(true);
    call(cancelled);
    assertTrue(drops().isEmpty());
    call(new BlockBreakEvent(stone, player));
    ItemStack nuggets = drops().get(0);
    assertTrue(nuggets.getType() == Material.IRON_NUGGET || nuggets.getType() == Material.GOLD_NUGGET);
    assertEquals(2, nuggets.getAmount());
  }

  @Test
  void modulesDisabledAtRuntimeStopAndCanBeEnabledAgain() throws Exception {
    enable(true);
    // Calls onDisable on every enabled module directly, without disabling the plug-in. Each check
    // below shows a module idle: no recipes on join, no sign editor, no harvest, no nuggets, and
    // the sneaking placement goes ahead normally.
    kwark.getEnabledModuleList().forEach(Module::onDisable);
    List<PacketContainer> sent = sentPackets();
    StandInPlayer player = signEditor();
    assertFalse(player.allRecipesUnlocked);
    Block sign = world.getBlockAt(5, 64, 7);
    sign.setType(Material.OAK_SIGN);
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, sign, BlockFace.UP));
    assertTrue(sent.isEmpty());
    Block wheat = crop(Material.WHEAT, 7);
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, wheat, BlockFace.UP));
    assertEquals(7, ((Ageable) wheat.getBlockData()).getAge());
    Block stone = world.getBlockAt(0, 60, 0);
    stone.setType(Material.STONE);
    kwark.getPluginConfig().set("stone-nuggets.chance", 1);
    call(new BlockBreakEvent(stone, player));
    assertTrue(drops().isEmpty());
    Block top = stone.getRelative(BlockFace.UP);
    top.setType(Material.STONE);
    ItemStack hand = new ItemStack(Material.STONE, 5);
    assertFalse(call(new BlockPlaceEvent(top, null, stone, hand, player, true)).isCancelled());

    // onEnable on each module returns true and turns it back on. The player from signEditor is
    // still sneaking, so the same placement is cancelled and redirected again.
    kwark.getEnabledModuleList().forEach(module -> assertTrue(module.onEnable()));
    assertTrue(call(new BlockPlaceEvent(top, null, stone, hand, player, true)).isCancelled());
  }
}
