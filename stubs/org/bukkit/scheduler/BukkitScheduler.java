// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Runs the plug-ins' tasks on the server's ticks. */
public interface BukkitScheduler {
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
