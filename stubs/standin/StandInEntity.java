// Stand-in for the Bukkit server, which no registry here serves: it loads the plug-in and drives it.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** An entity of the stand-in world, named in its log lines by what it is. */
class StandInEntity implements Entity {
    final World world;
    private final Location location;
    private final String name;
    int fireTicks;
    boolean removed;

    StandInEntity(World world, Location location, String name) {
        this.world = world;
        this.location = location;
        this.name = name;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        world.log(this + " velocity " + velocity);
    }

    @Override
    public void remove() {
        removed = true;
        world.log(this + " removed");
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public String toString() {
        return name;
    }

    /** A player, with potion effects and sounds of their own. */
    static class Player extends StandInEntity implements org.bukkit.entity.Player {
        private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

        Player(World world, Location location) {
            super(world, location, "player");
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            // An effect of a type the player already has is not added over it.
            if (effects.putIfAbsent(effect.getType(), effect) != null) {
                return false;
            }
            world.log("player potion " + effect.getType().getName() + " amplifier " + effect.getAmplifier());
            return true;
        }

        @Override
        public void removePotionEffect(PotionEffectType type) {
            if (effects.remove(type) != null) {
                world.log("player potion " + type.getName() + " removed");
            }
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            world.log("player sound " + sound);
        }

        /** A player who has left is removed from the world. */
        @Override
        public boolean isOnline() {
            return !removed;
        }
    }

    /** A dropped item stack. */
    static class Item extends StandInEntity implements org.bukkit.entity.Item {
        private final ItemStack stack;

        Item(World world, Location location, ItemStack stack) {
            super(world, location, "item " + stack.getType() + " x" + stack.getAmount());
            this.stack = stack;
        }

        @Override
        public ItemStack getItemStack() {
            return stack;
        }
    }

    /** Lit TNT. */
    static class Tnt extends StandInEntity implements TNTPrimed {
        Tnt(World world, Location location) {
            super(world, location, "PRIMED_TNT");
        }

        @Override
        public void setFuseTicks(int fuseTicks) {
            world.log(this + " fuse " + fuseTicks);
        }
    }

    /** A falling block. */
    static class Falling extends StandInEntity implements FallingBlock {
        Falling(World world, Location location, Material material) {
            super(world, location, "falling block " + material);
        }
    }

    /** A lightning strike. */
    static class Lightning extends StandInEntity implements LightningStrike {
        Lightning(World world, Location location) {
            super(world, location, "lightning");
        }
    }
}
