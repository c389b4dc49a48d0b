// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

public enum Sound {
    BLOCK_CROP_BREAK,
    BLOCK_NETHER_WART_BREAK,
    BLOCK_WOOD_BREAK,
    BLOCK_WOOD_PLACE,
    ITEM_CROP_PLANT,
    ITEM_NETHER_WART_PLANT,
    ITEM_SHOVEL_FLATTEN,
    UI_BUTTON_CLICK
}
