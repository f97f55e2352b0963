// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.block;

import org.bukkit.Material;

/** A block of a world. */
public interface Block {
    Material getType();

    byte getData();
}
