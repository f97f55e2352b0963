// Stand-in for the Bukkit server, which no registry here serves: it loads the plug-in and drives it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Loads a plug-in as a server does, puts players and dropped items in one world, sets them on fire
 * and runs the ticks until nothing burns and no task is left.
 */
public class Server implements org.bukkit.Server, PluginManager, BukkitScheduler {
    private static final String USAGE = "usage: standin.Server PLUGIN_JAR [CAUSE/]MATERIAL:AMOUNT|[CAUSE/]player:BLOCK[:DATA[:SPEED|:quit]] ...";
    // A burning player burns for 5 seconds; a run ends after 10 minutes at the most.
    private static final int FIRE_TICKS = 100;
    private static final int MAX_TICKS = 12000;

    public final World world = new World();
    private final List<Consumer<Object>> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println(USAGE);
        } else {
            run(args);
        }
    }

    /**
     * Loads the plug-in from the jar or classes folder named first, places what each further
     * argument names and runs the ticks. Returns the server, whose world holds what happened.
     */
    public static Server run(String... args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load(new File(args[0]));
        for (int i = 1; i < args.length; i++) {
            try {
                server.place(args[i], i);
            } catch (IllegalArgumentException e) {
                System.out.println("unknown " + args[i] + "; " + USAGE);
            }
        }
        while (server.tick < MAX_TICKS && (!server.tasks.isEmpty() || server.world.entities.stream().anyMatch(e -> !e.removed && e.fireTicks > 0))) {
            server.tick();
        }
        plugin.onDisable();
        server.tasks.clear();
        server.world.log("disabled " + plugin.getClass().getName());
        return server;
    }

    /** Reads plugin.yml from the jar or folder, creates the class that main: names and enables it. */
    private JavaPlugin load(File path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, Server.class.getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new FileNotFoundException(path + " holds no plugin.yml");
        }
        String main;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(yml.openStream(), StandardCharsets.UTF_8))) {
            main = reader.lines().filter(line -> line.startsWith("main:")).findFirst().get().substring(5).trim();
        }
        JavaPlugin plugin = Class.forName(main, true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
        world.log("enabled " + main);
        return plugin;
    }

    /**
     * Puts a player in the given block or drops the given stack at a spot of its own, then sets it
     * on fire, or deals it one damage of the cause before the slash instead. A player given SPEED
     * drinks a speed potion first; one given quit leaves after the first damage.
     */
    private void place(String arg, int index) {
        int slash = arg.indexOf('/');
        DamageCause cause = slash < 0 ? DamageCause.FIRE : DamageCause.valueOf(arg.substring(0, slash));
        String[] parts = arg.substring(slash + 1).split(":");
        Location spot = new Location(world, 3 * index, 64, 0);
        StandInEntity entity;
        if (parts[0].equals("player")) {
            world.setBlock(spot, parts.length > 1 ? Material.valueOf(parts[1]) : Material.AIR, parts.length > 2 ? Byte.parseByte(parts[2]) : 0);
            entity = world.add(new StandInEntity.Player(world, spot));
            if (parts.length > 3 && parts[3].equals("SPEED")) {
                ((StandInEntity.Player) entity).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 3600, 0));
            }
        } else {
            entity = world.add(new StandInEntity.Item(world, spot, new ItemStack(Material.valueOf(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 1)));
        }
        if (slash < 0) {
            entity.fireTicks = FIRE_TICKS;
        }
        callEvent(new EntityDamageEvent(entity, cause));
        if (parts.length > 3 && parts[3].equals("quit")) {
            entity.removed = true;
            world.log(entity + " quit");
        }
    }

    /** Runs the tasks due, then burns: fire ticks count down and every 20th deals FIRE_TICK damage. */
    private void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next <= tick) {
                task.next += task.period;
                task.runnable.run();
            }
        }
        tasks.removeIf(task -> task.cancelled);
        for (StandInEntity entity : new ArrayList<>(world.entities)) {
            if (!entity.removed && entity.fireTicks > 0 && --entity.fireTicks > 0 && entity.fireTicks % 20 == 0) {
                callEvent(new EntityDamageEvent(entity, DamageCause.FIRE_TICK));
            }
        }
    }

    /** Calls each event handler whose parameter takes the event. */
    private void callEvent(Object event) {
        for (Consumer<Object> handler : handlers) {
            handler.accept(event);
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, tick + delay, period);
        tasks.add(task);
        return task;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    /** A task that runs at its next tick, then every period ticks until it is cancelled. */
    private static class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long next;
        private boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
