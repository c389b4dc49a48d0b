// Stand-in for the Bukkit API (no registry serves it); a plain class here.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

import standin.StandInBlockData;
import standin.StandInBlockState;

/**
 * One block of a world; its world hands out the same object for the same position.
 */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private BlockData data = StandInBlockData.create(Material.AIR);
    /**
     * Stand-in: the text of a sign block, written by {@link Sign#update()}.
     */
    public final String[] signLines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public Material getType() {
        return data.getMaterial();
    }

    /**
     * The block takes the type's default data, e.g. age 0 for a crop, a lit campfire.
     */
    public void setType(Material type) {
        data = StandInBlockData.create(type);
    }

    /**
     * @return a copy; changes reach the block through setBlockData.
     */
    public BlockData getBlockData() {
        return data.clone();
    }

    public void setBlockData(BlockData data, boolean applyPhysics) {
        this.data = data.clone();
    }

    /**
     * @return a snapshot of the block: a Sign for signs, a ShulkerBox for shulker boxes.
     */
    public BlockState getState() {
        return StandInBlockState.of(this);
    }
}
