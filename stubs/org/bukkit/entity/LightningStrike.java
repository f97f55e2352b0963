// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.entity;

/** A lightning strike. */
public interface LightningStrike extends Entity {
}
