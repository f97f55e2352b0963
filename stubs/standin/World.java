// Stand-in for the Bukkit server, which no registry here serves: it loads the plug-in and drives it.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

/** The stand-in server's one world: blocks by whole-block position, entities, and a line for each thing that happens. */
public class World implements org.bukkit.World {
    /** What happened, one line each, as printed. */
    public final List<String> log = new ArrayList<>();
    final List<StandInEntity> entities = new ArrayList<>();
    private final Map<String, Block> blocks = new HashMap<>();

    void log(String line) {
        System.out.println(line);
        log.add(line);
    }

    /** Adds the entity to the world. */
    <T extends StandInEntity> T add(T entity) {
        entities.add(entity);
        log("spawned " + entity);
        return entity;
    }

    void setBlock(Location location, Material type, byte data) {
        blocks.put(key(location), new BlockState(type, data));
    }

    @Override
    public Block getBlockAt(Location location) {
        return blocks.getOrDefault(key(location), new BlockState(Material.AIR, (byte) 0));
    }

    private static String key(Location location) {
        return location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        // The location and offsets are ignored and only the count is logged, whereas Bukkit shows
        // the particles at the location.
        log("particle " + particle + " x" + count);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        log("sound " + sound);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return add(type == EntityType.PRIMED_TNT ? new StandInEntity.Tnt(this, location) : new StandInEntity(this, location, type.name()));
    }

    @Override
    public LightningStrike strikeLightning(Location location) {
        return add(new StandInEntity.Lightning(this, location));
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item is dropped exactly at the location, whereas Bukkit adds a random offset.
        return add(new StandInEntity.Item(this, location, item));
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        // The data byte is ignored, and the entity never moves, unlike Bukkit's falling block.
        return add(new StandInEntity.Falling(this, location, material));
    }

    /** A block's type and data byte. */
    private static class BlockState implements Block {
        private final Material type;
        private final byte data;

        BlockState(Material type, byte data) {
            this.type = type;
            this.data = data;
        }

        @Override
        public Material getType() {
            return type;
        }

        @Override
        public byte getData() {
            return data;
        }
    }
}
