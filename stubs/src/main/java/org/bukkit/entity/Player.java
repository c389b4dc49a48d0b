// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Player extends HumanEntity, CommandSender {
    boolean isSneaking();

    boolean isGliding();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    /**
     * @return the first block that isn't air along the player's view, up to maxDistance away, or
     *     null.
     */
    Block getTargetBlockExact(int maxDistance);

    void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch);

    void spawnParticle(Particle particle, Location location, int count);

    Spigot spigot();

    class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
