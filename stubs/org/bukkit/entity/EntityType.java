// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.entity;

/** Types of entity that can be spawned. */
public enum EntityType {
    PRIMED_TNT, EXPERIENCE_ORB
}
