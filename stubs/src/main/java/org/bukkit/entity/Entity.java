// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    Set<String> getScoreboardTags();

    boolean addScoreboardTag(String tag);

    void setGlowing(boolean flag);

    boolean isGlowing();
}
