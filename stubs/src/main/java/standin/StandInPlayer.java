// Stand-in for the server's player behind the Bukkit API (not served by any registry).
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

/**
 * A player whose state is set through its fields and who keeps what it is shown: chat messages,
 * the action bar and particles. It has no sound, so sounds played to it go nowhere.
 */
public class StandInPlayer extends StandInEntity implements Player {
    private final String name;
    public boolean op;
    public boolean sneaking;
    public boolean gliding;
    public boolean sleeping;
    /**
     * Set by "minecraft:recipe give &lt;player&gt; *".
     */
    public boolean allRecipesUnlocked;
    public GameMode gameMode = GameMode.SURVIVAL;
    public Vector velocity = new Vector(0, 0, 0);
    public ItemStack itemOnCursor = new ItemStack(Material.AIR);
    public final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory;
    public final List<String> messages = new ArrayList<>();
    public String actionBar;
    public final List<Location> particles = new ArrayList<>();
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            // Only the action bar is sent this way here.
            actionBar = TextComponent.toLegacyText(components);
        }
    };

    public StandInPlayer(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /**
     * Operators have every permission.
     */
    @Override
    public boolean hasPermission(String name) {
        // Only op and the permissions set decide here, whereas in Bukkit an operator lacks
        // permissions that default to false and a non-operator holds those that default to true.
        return op || permissions.contains(name);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    @Override
    public boolean isGliding() {
        return gliding;
    }

    @Override
    public boolean isSleeping() {
        return sleeping;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public Vector getVelocity() {
        // Hands out the live field, so add() on the result changes the player's velocity, unlike
        // Bukkit, which returns a new vector.
        return velocity;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        return openInventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    /**
     * Walks the view from the eyes, 1.62 blocks above the feet, in steps of a twentieth of a block.
     */
    @Override
    public Block getTargetBlockExact(int maxDistance) {
        Location eye = getLocation().add(0, 1.62, 0);
        Vector direction = eye.getDirection();
        for (double distance = 0; distance <= maxDistance; distance += 0.05) {
            Block block = eye.clone().add(direction.getX() * distance, direction.getY() * distance,
                    direction.getZ() * distance).getBlock();
            // Water, lava, CAVE_AIR and VOID_AIR all stop this walk, whereas Bukkit's ray trace
            // passes through fluids and all kinds of air.
            if (block.getType() != Material.AIR) {
                return block;
            }
        }
        return null;
    }

    @Override
    public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        particles.add(location);
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }
}
