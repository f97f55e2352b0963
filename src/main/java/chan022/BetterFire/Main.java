/*
 * Listens for fire and fire-tick damage and reacts by entity type. A burning player gets a speed
 * boost, and a per-tick task takes it away once the flames are gone, with a steam-and-sound effect
 * if the player then stands in water or a filled cauldron. A burning dropped item is turned into
 * something chosen by its material, then removed: other drops, falling fire, lava or water blocks,
 * experience orbs, primed TNT, lightning, or nothing but particles. The two private helpers give
 * every spawned drop and falling block a random outward velocity, and everything runs from the
 * single handler registered in onEnable.
 */
package chan022.BetterFire;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Cauldron;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Serves both as the plugin and as its own event listener, so the one instance is passed twice
 * when registering; it keeps no fields, and any state lives in the scheduled tasks and in the
 * world.
 */
public class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        PluginManager pm = getServer().getPluginManager();
        // Registers checkDamage with this plugin as owner; without this call the handler never
        // runs.
        pm.registerEvents(this, this);
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void checkDamage(EntityDamageEvent event) {
        // Only these two causes are handled: standing in fire and burning afterwards. Other
        // damage, and any entity that is neither a player nor a dropped item, is left alone; the
        // event itself is never cancelled here, so the damage still applies.
        if (event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
            if (event.getEntity() instanceof Player) {
                final Player p = (Player) event.getEntity();
                try {
                    // Particle calls throughout are wrapped, so a failure there is printed and
                    // does not stop the effects that follow it.
                    event.getEntity().getWorld().spawnParticle(Particle.SMOKE_NORMAL, event.getEntity().getLocation(), 1, 0.0D, 0.0D, 0.0D);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Amplifier 2 is speed level III, and a duration of Integer.MAX_VALUE ticks means
                // the effect lasts until the task below removes it.
                if (!p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2))) {
                    // The player already has speed: the boost of an earlier event, whose task is
                    // still running, or a potion of their own, which is not this task's to remove.
                    return;
                }
                // Only the event that adds the boost schedules this task, so one runs at a time for
                // a player. It stops once the player is no longer burning or has left.
                new BukkitRunnable() {
                    // Scheduled below with a delay and period of one tick each, under this plugin,
                    // so the first check comes one tick after the damage event and later checks
                    // follow every tick.
                    public void run() {
                        // While the player is online and still has fire ticks, the task does
                        // nothing and checks again one tick later. Once fire ticks reach zero or
                        // the player leaves, the speed is removed and the task always cancels,
                        // whichever branch below runs.
                        if (p.getFireTicks() <= 0 || !p.isOnline()) {
                            p.removePotionEffect(PotionEffectType.SPEED);
                            // The block checked is the one at the player's feet on the tick the
                            // fire is gone, so the extinguish effect shows only if water or a
                            // cauldron is there at that moment; in any other block the speed is
                            // removed silently.
                            if (p.getLocation().getBlock().getType() == Material.STATIONARY_WATER || p.getLocation().getBlock().getType() == Material.WATER) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.CLOUD, event.getEntity().getLocation(), 10, 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                p.playSound(p.getLocation(), Sound.ENTITY_GENERIC_EXTINGUISH_FIRE, 0.8f, 1.0f);
                                this.cancel();
                            } else if (p.getLocation().getBlock().getType() == Material.CAULDRON) {
                                // The cauldron is rebuilt from the block's legacy data byte, which
                                // holds its fill level; an empty cauldron reads zero and gets no
                                // steam or sound, but the task still ends.
                                Cauldron cauldron = new Cauldron(p.getLocation().getBlock().getData());
                                if (cauldron.getData() > 0) {
                                    try {
                                        event.getEntity().getWorld().spawnParticle(Particle.CLOUD, event.getEntity().getLocation(), 10, 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    p.playSound(p.getLocation(), Sound.ENTITY_GENERIC_EXTINGUISH_FIRE, 0.8f, 1.0f);
                                }
                                this.cancel();
                            } else {
                                this.cancel();
                            }
                        }
                    }
                }.runTaskTimer(this, 1, 1);
            } else if (event.getEntity() instanceof Item) {
                // Every path for a burning item ends by removing it, so the item is consumed
                // whatever its type, and anything it turns into is spawned at its location first.
                Item item = (Item) event.getEntity();
                ItemStack stack = item.getItemStack();
                // Used only for the random loop bounds and orb velocities in this branch.
                Random random = new Random();
                // The burn sound plays for every item type, including those that get no other
                // result.
                event.getEntity().getWorld().playSound(event.getEntity().getLocation(), Sound.ENTITY_GENERIC_BURN, 0.6f, 1.0f);
                if (stack.getType() == Material.BLAZE_POWDER) {
                    try {
                        event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 10 + stack.getAmount(), 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loop bound is rolled again on every pass. Since nextInt(5) is 0 to 4,
                    // the loop runs at least amount times and at most amount + 4; a stack of 3
                    // gives 3 to 7 falling fire blocks.
                    for (int i = 0; i < random.nextInt(5) + stack.getAmount(); i++) {
                        spawnNewFallingBlock(item.getLocation().add(0, 0.1, 0), Material.FIRE);
                    }
                } else {
                    // All three buckets, the empty one included, show lava and return iron at 2
                    // ingots per bucket, so 16 stacked empty buckets give 32.
                    if (stack.getType() == Material.LAVA_BUCKET || stack.getType() == Material.WATER_BUCKET || stack.getType() == Material.BUCKET) {
                        try {
                            event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 50, 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (stack.getType() == Material.LAVA_BUCKET) {
                            // The liquid block starts half a block above the item, like the fire
                            // blocks that follow it.
                            spawnNewFallingBlock(item.getLocation().add(0, 0.5, 0), Material.LAVA);
                            // The double bound lies in [10, 15) and is re-rolled on each pass, so
                            // 10 to 15 fire blocks follow the single lava block, whatever the
                            // stack size.
                            for (int i = 0; i < random.nextInt(5) + 10 + Math.random() * Math.random(); i++) {
                                spawnNewFallingBlock(item.getLocation().add(0, 0.5, 0), Material.FIRE);
                            }
                        } else if (stack.getType() == Material.WATER_BUCKET) {
                            // A water bucket spawns only one falling water block and no fire; an
                            // empty bucket spawns no block at all.
                            spawnNewFallingBlock(item.getLocation().add(0, 0.5, 0), Material.WATER);
                        }
                        dropItem(item, Material.IRON_INGOT, 2 * stack.getAmount());
                    } else {
                        if (stack.getType() == Material.TNT) {
                            try {
                                event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 10 + stack.getAmount(), 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // One primed TNT with a zero fuse is spawned, however many TNT items
                            // the stack held.
                            TNTPrimed tnt = (TNTPrimed) item.getLocation().getWorld().spawnEntity(item.getLocation(), EntityType.PRIMED_TNT);
                            tnt.setFuseTicks(0);
                        } else {
                            if (stack.getType() == Material.COBBLESTONE) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 10 + stack.getAmount(), 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A 90% chance to get the whole stack back as stone; otherwise the
                                // cobblestone is simply destroyed.
                                if (0.9 > Math.random()) {
                                    dropItem(item, Material.STONE, stack.getAmount());
                                }
                            } else if (stack.getType() == Material.SPONGE) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.WATER_SPLASH, event.getEntity().getLocation(), 10 * stack.getAmount(), 0.5, 0.5, 0.5);
                                    // Integer division: 7 sponges give 2 + 1 = 3 lava particles.
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 2 + (stack.getAmount() / 4), 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The bound nextInt(5) + amount * random is re-rolled each pass
                                // and always stays below amount + 4, so at most amount + 4 water
                                // blocks spawn, here at the item's own height.
                                for (int i = 0; i < random.nextInt(5) + stack.getAmount() * Math.random(); i++) {
                                    spawnNewFallingBlock(item.getLocation(), Material.WATER);
                                }

                            } else if (stack.getType() == Material.GOLD_NUGGET) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Every 16 nuggets make one blaze rod, dropped one at a time; with
                                // integer division, 15 nuggets give none and 64 give 4.
                                for (int i = 0; i < stack.getAmount() / 16; i++) {
                                    dropItem(item, Material.BLAZE_ROD, 1);
                                }
                            } else if (stack.getType() == Material.BLAZE_ROD) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Two rods make one blaze powder, rounding down: 5 rods give 2
                                // powder, and a single rod gives nothing.
                                for (int i = 0; i < stack.getAmount() / 2; i++) {
                                    dropItem(item, Material.BLAZE_POWDER, 1);
                                }
                            } else if (stack.getType() == Material.GLASS) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The halving uses integer division before the random factor, so 5
                                // glass gives (int)(2 * r * 2), which is 0 to 3 sand, and a single
                                // glass always gives 0.
                                dropItem(item, Material.SAND, (int) (stack.getAmount() / 2 * Math.random() * 2));
                            } else if (stack.getType() == Material.BOOK) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.SPELL_WITCH, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                    event.getEntity().getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, event.getEntity().getLocation(), 5 + stack.getAmount() * 10, 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount() / 2, 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dropItem(item, Material.PAPER, stack.getAmount());
                            } else if (stack.getType() == Material.SAND) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // (int)(amount * r) is 0 to amount - 1, so a single sand block
                                // never yields glass.
                                dropItem(item, Material.GLASS, (int) (stack.getAmount() * Math.random()));
                            } else if (stack.getType() == Material.IRON_ORE) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dropItem(item, Material.IRON_INGOT, stack.getAmount());
                            } else if (stack.getType() == Material.PORK || stack.getType() == Material.RAW_BEEF || stack.getType() == Material.RAW_CHICKEN || stack.getType() == Material.RAW_FISH || stack.getType() == Material.RABBIT || stack.getType() == Material.MUTTON) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (stack.getType() == Material.PORK) {
                                    dropItem(item, Material.GRILLED_PORK, stack.getAmount());
                                }
                                if (stack.getType() == Material.RAW_BEEF) {
                                    dropItem(item, Material.COOKED_BEEF, stack.getAmount());
                                }
                                if (stack.getType() == Material.RAW_CHICKEN) {
                                    dropItem(item, Material.COOKED_CHICKEN, stack.getAmount());
                                }
                                if (stack.getType() == Material.RAW_FISH) {
                                    dropItem(item, Material.COOKED_FISH, stack.getAmount());
                                }
                                if (stack.getType() == Material.RABBIT) {
                                    dropItem(item, Material.COOKED_RABBIT, stack.getAmount());
                                }
                                if (stack.getType() == Material.MUTTON) {
                                    dropItem(item, Material.COOKED_MUTTON, stack.getAmount());
                                }
                            } else if (stack.getType() == Material.GOLD_ORE) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dropItem(item, Material.GOLD_INGOT, stack.getAmount());
                            } else if (stack.getType() == Material.LAPIS_ORE) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                    event.getEntity().getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, event.getEntity().getLocation(), 5 + stack.getAmount() * 16, 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Four orbs per ore, each spawned a block above the item and
                                // thrown with the same random velocity formula as dropItem.
                                for (int i = 0; i < stack.getAmount() * 4; i++) {

                                    Entity experienceOrb = item.getWorld().spawnEntity(item.getLocation().add(0.0D, 1.0D, 0.0D), EntityType.EXPERIENCE_ORB);
                                    // nextInt(1) is always 0, so each horizontal part is (r1 - r2)
                                    // * r3, between -1 and 1, and the upward part is between 0.1
                                    // and 1.1.
                                    experienceOrb.setVelocity(new Vector((Math.random() + random.nextInt(1) - Math.random()) * Math.random(), Math.random() + 0.1, (Math.random() + random.nextInt(1) - Math.random()) * Math.random()));
                                }
                            } else if (stack.getType() == Material.ENDER_PEARL) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 10 + stack.getAmount() / 2, 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                    event.getEntity().getWorld().spawnParticle(Particle.SPELL_WITCH, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                    event.getEntity().getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, event.getEntity().getLocation(), 5 + stack.getAmount() * 16, 0.2000000029802322400D, 0.2000000029802322400D, 0.2000000029802322400D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A single lightning strike at the item's spot, whatever the stack
                                // size.
                                item.getLocation().getWorld().strikeLightning(event.getEntity().getLocation());
                            } else if (stack.getType() == Material.SAPLING || stack.getType() == Material.COAL || stack.getType() == Material.COAL_ORE || stack.getType() == Material.LOG || stack.getType() == Material.BOWL || stack.getType() == Material.WOOD || stack.getType() == Material.STICK || stack.getType() == Material.CHEST) {
                                try {
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 5 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (stack.getType() == Material.COAL_ORE) {
                                    // (int)(amount * r) gives 0 to amount - 1 coal.
                                    dropItem(item, Material.COAL, (int) (stack.getAmount() * Math.random()));
                                }
                                // The same re-rolled bound as for blaze powder: amount to amount +
                                // 4 fire blocks, here spawned at the item's own height.
                                for (int i = 0; i < random.nextInt(5) + stack.getAmount(); i++) {
                                    spawnNewFallingBlock(item.getLocation(), Material.FIRE);
                                }
                            } else {
                                try {
                                    // Any other material only shows particles before it is removed
                                    // below.
                                    event.getEntity().getWorld().spawnParticle(Particle.LAVA, event.getEntity().getLocation(), 8 + stack.getAmount(), 0.10000000149011612D, 0.10000000149011612D, 0.10000000149011612D);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Removal comes last because the drops and blocks above take their position and
                // world from this item.
                item.remove();
            }
        }
    }

    /**
     * Drops a new stack of the material 1.1 blocks above the item and replaces the natural drop
     * motion with a random velocity. A fresh Random is made on each call, and its nextInt(1) term
     * is always 0.
     */
    private void dropItem(Item item, Material material, int amount) {
        Random random = new Random();

        item.getWorld().dropItemNaturally(item.getLocation().add(0, 1.1, 0), new ItemStack(material, amount)).setVelocity(new Vector((Math.random() + random.nextInt(1) - Math.random()) * Math.random(), Math.random() + 0.1, (Math.random() + random.nextInt(1) - Math.random()) * Math.random()));
    }

    /**
     * Throws a falling block of the material from loc, with data 0. The horizontal parts are (r1 -
     * r2) * r3, in (-1, 1). The vertical part adds nextInt(2), which is 0 or 1: with 0 it is in
     * (-1, 1); with 1 it is (1 + r1 - r2) * r3, in [0, 2), so those blocks never start downward.
     */
    private void spawnNewFallingBlock(Location loc, Material material) {
        FallingBlock fallingBlock = loc.getWorld().spawnFallingBlock(loc, material, (byte) 0);
        Random random = new Random();
        fallingBlock.setVelocity(new Vector((Math.random() + random.nextInt(1) - Math.random()) * Math.random(), (Math.random() + random.nextInt(2) - Math.random()) * Math.random(), (Math.random() + random.nextInt(1) - Math.random()) * Math.random()));
    }

}
