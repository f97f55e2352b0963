// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The server that runs the plug-ins. */
public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();
}
