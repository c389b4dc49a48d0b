// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

/**
 * Unlike Bukkit's Material, only these constants exist here, so valueOf with any other name throws
 * IllegalArgumentException.
 */
public enum Material {
    AIR(true, 0, 0),
    STONE(true, 64, 0),
    DIRT(true, 64, 0),
    COARSE_DIRT(true, 64, 0),
    GRASS_PATH(true, 64, 0),
    CAMPFIRE(true, 64, 0),
    CHEST(true, 64, 0),
    BARREL(true, 64, 0),
    SHULKER_BOX(true, 1, 0),
    OAK_SIGN(true, 16, 0),
    WHEAT(true, 64, 0),
    CARROTS(true, 64, 0),
    POTATOES(true, 64, 0),
    BEETROOTS(true, 64, 0),
    COCOA(true, 64, 0),
    NETHER_WART(true, 64, 0),
    WHEAT_SEEDS(false, 64, 0),
    CARROT(false, 64, 0),
    POTATO(false, 64, 0),
    BEETROOT(false, 64, 0),
    BEETROOT_SEEDS(false, 64, 0),
    COCOA_BEANS(false, 64, 0),
    IRON_NUGGET(false, 64, 0),
    GOLD_NUGGET(false, 64, 0),
    WOODEN_SHOVEL(false, 1, 59),
    STONE_SHOVEL(false, 1, 131),
    IRON_SHOVEL(false, 1, 250),
    GOLDEN_SHOVEL(false, 1, 32),
    DIAMOND_SHOVEL(false, 1, 1561),
    IRON_HELMET(false, 1, 165),
    IRON_CHESTPLATE(false, 1, 240),
    IRON_LEGGINGS(false, 1, 225),
    IRON_BOOTS(false, 1, 195);

    private final boolean block;
    private final int maxStackSize;
    private final short maxDurability;

    Material(boolean block, int maxStackSize, int maxDurability) {
        this.block = block;
        this.maxStackSize = maxStackSize;
        this.maxDurability = (short) maxDurability;
    }

    public boolean isBlock() {
        return block;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
