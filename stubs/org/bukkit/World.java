// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

/** A world of blocks and entities. */
public interface World {
    Block getBlockAt(Location location);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Entity spawnEntity(Location location, EntityType type);

    LightningStrike strikeLightning(Location location);

    Item dropItemNaturally(Location location, ItemStack item);

    FallingBlock spawnFallingBlock(Location location, Material material, byte data);
}
