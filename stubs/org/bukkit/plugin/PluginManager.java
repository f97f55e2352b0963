// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

/** Registers the plug-ins' event handlers. */
public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
