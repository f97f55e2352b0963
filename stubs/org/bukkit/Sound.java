// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit;

/** Sounds. */
public enum Sound {
    ENTITY_GENERIC_BURN, ENTITY_GENERIC_EXTINGUISH_FIRE
}
