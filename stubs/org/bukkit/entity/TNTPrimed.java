// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.entity;

/** Lit TNT. */
public interface TNTPrimed extends Entity {
    void setFuseTicks(int fuseTicks);
}
