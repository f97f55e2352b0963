// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit;

/** Particle effects. */
public enum Particle {
    SMOKE_NORMAL, CLOUD, LAVA, WATER_SPLASH, SPELL_WITCH, ENCHANTMENT_TABLE
}
