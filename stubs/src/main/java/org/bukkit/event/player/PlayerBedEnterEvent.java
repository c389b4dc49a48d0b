// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * The bed is not read by anyone here, so it isn't kept.
 */
public class PlayerBedEnterEvent extends PlayerEvent implements Cancellable {
    private final BedEnterResult bedEnterResult;

    public PlayerBedEnterEvent(Player who, Block bed, BedEnterResult bedEnterResult) {
        super(who);
        this.bedEnterResult = bedEnterResult;
    }

    public BedEnterResult getBedEnterResult() {
        return bedEnterResult;
    }

    public enum BedEnterResult {
        OK,
        NOT_POSSIBLE_NOW
    }
}
