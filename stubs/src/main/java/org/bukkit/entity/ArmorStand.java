// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
    boolean hasArms();

    void setArms(boolean arms);
}
