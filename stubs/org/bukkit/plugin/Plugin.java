// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.plugin;

import org.bukkit.Server;

/** A plug-in loaded by the server. */
public interface Plugin {
    Server getServer();
}
