// Stand-in for the server's entities behind the Bukkit API (not served by any registry).
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.ItemStack;

/**
 * An entity at a location, with its scoreboard tags and glow.
 */
public abstract class StandInEntity implements Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> scoreboardTags = new HashSet<>();
    private boolean glowing;
    public Location location;

    protected StandInEntity(Location location) {
        this.location = location;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Set<String> getScoreboardTags() {
        return scoreboardTags;
    }

    @Override
    public boolean addScoreboardTag(String tag) {
        // Adds with no limit, unlike Minecraft, which refuses a new tag once an entity has 1024.
        return scoreboardTags.add(tag);
    }

    @Override
    public void setGlowing(boolean flag) {
        glowing = flag;
    }

    @Override
    public boolean isGlowing() {
        return glowing;
    }

    public static class ArmorStandEntity extends StandInEntity implements ArmorStand {
        private boolean arms;

        public ArmorStandEntity(Location location) {
            super(location);
        }

        @Override
        public boolean hasArms() {
            return arms;
        }

        @Override
        public void setArms(boolean arms) {
            this.arms = arms;
        }
    }

    public static class SlimeEntity extends StandInEntity implements Slime {
        public SlimeEntity(Location location) {
            super(location);
        }
    }

    public static class BoatEntity extends StandInEntity implements Boat {
        public BoatEntity(Location location) {
            super(location);
        }
    }

    /**
     * A dropped item.
     */
    public static class ItemEntity extends StandInEntity implements Item {
        private final ItemStack itemStack;

        public ItemEntity(Location location, ItemStack itemStack) {
            super(location);
            this.itemStack = itemStack;
        }

        @Override
        public ItemStack getItemStack() {
            return itemStack;
        }
    }
}
