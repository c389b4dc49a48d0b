// Stand-in for the Bukkit API (no registry serves it); a plain class here.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;

import standin.StandInEntity;

/**
 * Blocks (air until set), entities, time and weather of one world. A stand-in has no sound and no
 * picture, so sounds and particles played in the world go nowhere.
 */
public class World {
    private final Environment environment;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private long time;
    private boolean storm;
    private boolean thundering;

    public World(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public synchronized Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public List<Player> getPlayers() {
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getWorld() == this).collect(Collectors.toList());
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean hasStorm) {
        storm = hasStorm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item drop = new StandInEntity.ItemEntity(location, item.clone());
        entities.add(drop);
        return drop;
    }

    /**
     * Spawns an armor stand, slime or boat; living ones come with a CreatureSpawnEvent, others with
     * an EntitySpawnEvent, and a cancelled event leaves the entity out of the world.
     */
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        Entity entity = clazz == ArmorStand.class ? new StandInEntity.ArmorStandEntity(location)
                : clazz == Slime.class ? new StandInEntity.SlimeEntity(location)
                : clazz == Boat.class ? new StandInEntity.BoatEntity(location) : null;
        if (entity == null) {
            throw new IllegalArgumentException("The stand-in can't spawn " + clazz.getSimpleName());
        }
        Event event = entity instanceof LivingEntity
                ? new CreatureSpawnEvent((LivingEntity) entity, CreatureSpawnEvent.SpawnReason.CUSTOM)
                : new EntitySpawnEvent(entity);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            entities.add(entity);
        }
        return clazz.cast(entity);
    }

    public enum Environment {
        NORMAL,
        NETHER,
        THE_END
    }
}
