// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Anything that lives in a world apart from its blocks. */
public interface Entity {
    World getWorld();

    Location getLocation();

    void setVelocity(Vector velocity);

    void remove();

    int getFireTicks();
}
