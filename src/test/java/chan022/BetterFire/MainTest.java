/*
 * Checks each reaction of the BetterFire plug-in by running standin.Server on the compiled classes
 * with a list of things to burn or damage, then matching the lines the server logged. Every run
 * logs an "enabled" line first and a "disabled" line last, and each placed thing logs a "spawned"
 * line. Where the outcome is exact, the tests compare whole logs. Elsewhere they count or look for
 * single lines, because only part of the outcome matters or its size varies.
 */
package chan022.BetterFire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import standin.Server;

/** Each job of the plug-in, run in the stand-in server that loads it from target/classes. */
public class MainTest {

    /** Loads the plug-in, burns or damages what the arguments name and returns what happened. */
    private static List<String> burn(String... things) throws Exception {
        // The first argument names the folder that the server reads plugin.yml and the main class
        // from. Thing k follows it at index k + 1, so it is placed at x = 3 * (k + 1).
        String[] args = new String[things.length + 1];
        args[0] = "target/classes";
        System.arraycopy(things, 0, args, 1, things.length);
        return Server.run(args).world.log;
    }

    @Test
    public void burningPlayerIsSpedUpUntilTheFireIsOutAndCooledOnlyInWater() throws Exception {
        // Each string follows "player:". WATER and a full cauldron (level 3) must cool the player.
        // AIR, an empty cauldron and a player who quits after the first damage must not.
        for (String block : new String[] {"WATER", "CAULDRON:3", "AIR", "CAULDRON:0", "AIR:0:quit"}) {
            List<String> log = burn("player:" + block);
            // If either index is -1, the check fails, so the speed effect must be added before the
            // first removal line.
            int lastAdded = log.lastIndexOf("player potion SPEED amplifier 2");
            int removed = log.indexOf("player potion SPEED removed");
            assertTrue(block, 0 <= lastAdded && lastAdded < removed);
            boolean cooled = block.equals("WATER") || block.equals("CAULDRON:3");
            // Only lines from the removal on are searched, so particles logged before it do not
            // count as cooling.
            assertEquals(block, cooled, log.subList(removed, log.size()).contains("particle CLOUD x10"));
            // Cooling plays the extinguish sound to the player exactly once. The loop also
            // requires the removal for the player who quit.
            assertEquals(block, cooled ? 1 : 0, Collections.frequency(log, "player sound ENTITY_GENERIC_EXTINGUISH_FIRE"));
        }
        // A speed potion of the player's own outlasts the fire.
        assertFalse(burn("player:AIR:0:SPEED").contains("player potion SPEED removed"));
    }

    @Test
    public void damageThatIsNotFireChangesNothing() throws Exception {
        // With a cause before the slash, no fire ticks are set. The log then holds only the enable
        // line, the two spawns and the disable line.
        assertEquals(Arrays.asList("enabled chan022.BetterFire.Main", "spawned player", "spawned item IRON_ORE x5", "disabled chan022.BetterFire.Main"), burn("FALL/player", "FALL/IRON_ORE:5"));
    }

    @Test
    public void itemsAreSmeltedAndCooked() throws Exception {
        List<String> log = burn("IRON_ORE:5", "RAW_BEEF:3", "BOOK:2");
        assertTrue(log.containsAll(Arrays.asList("spawned item IRON_INGOT x5", "spawned item COOKED_BEEF x3", "spawned item PAPER x2")));
        assertTrue(log.containsAll(Arrays.asList("item IRON_ORE x5 removed", "item RAW_BEEF x3 removed", "item BOOK x2 removed")));
        // One burn sound per stack, not one per item.
        assertEquals(3, Collections.frequency(log, "sound ENTITY_GENERIC_BURN"));
    }

    @Test
    public void itemsAreConverted() throws Exception {
        List<String> log = burn("GOLD_NUGGET:40", "BLAZE_ROD:5", "BUCKET:3");
        // The BLAZE_ROD input stack logs as x5, so these x1 counts see only drops the plug-in
        // made.
        assertEquals(2, Collections.frequency(log, "spawned item BLAZE_ROD x1"));
        assertEquals(2, Collections.frequency(log, "spawned item BLAZE_POWDER x1"));
        assertTrue(log.contains("spawned item IRON_INGOT x6"));
    }

    @Test
    public void itemsTurnIntoFireLavaWaterTntAndLightning() throws Exception {
        List<String> log = burn("LAVA_BUCKET:1", "WATER_BUCKET:1", "TNT:3", "ENDER_PEARL:4");
        assertEquals(1, Collections.frequency(log, "spawned falling block LAVA"));
        int fire = Collections.frequency(log, "spawned falling block FIRE");
        // Fire blocks are checked as a range, 10 to 15, not as an exact count.
        assertTrue("fire blocks: " + fire, 10 <= fire && fire <= 15);
        assertEquals(1, Collections.frequency(log, "spawned falling block WATER"));
        // Three TNT items give a single primed TNT, lit with a fuse of 0.
        assertEquals(1, Collections.frequency(log, "spawned PRIMED_TNT"));
        assertTrue(log.contains("PRIMED_TNT fuse 0"));
        assertEquals(1, Collections.frequency(log, "spawned lightning"));
    }

    @Test
    public void lapisOreGivesFourExperienceOrbsEachMovingUp() throws Exception {
        List<String> log = burn("LAPIS_ORE:2");
        List<String> velocities = log.stream().filter(line -> line.startsWith("EXPERIENCE_ORB velocity ")).collect(Collectors.toList());
        // Two ores at four orbs each give 8 orbs and 8 velocity lines.
        assertEquals(8, Collections.frequency(log, "spawned EXPERIENCE_ORB"));
        assertEquals(8, velocities.size());
        for (String velocity : velocities) {
            // A line reads "EXPERIENCE_ORB velocity x,y,z". Its third word, split at the commas,
            // gives y, which must be positive.
            assertTrue(velocity, Double.parseDouble(velocity.split(" ")[2].split(",")[1]) > 0);
        }
    }

    @Test
    public void itemWithNoBranchIsOnlyRemoved() throws Exception {
        // An item with no branch gets one burn sound and 11 lava particles, and the stack is
        // removed with nothing spawned.
        assertEquals(Arrays.asList("enabled chan022.BetterFire.Main", "spawned item DIRT x3", "sound ENTITY_GENERIC_BURN", "particle LAVA x11", "item DIRT x3 removed", "disabled chan022.BetterFire.Main"), burn("DIRT:3"));
    }
}
