// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/** The base class of a plug-in's main class. */
public abstract class JavaPlugin implements Plugin {
    private Server server;

    /** Hands the plug-in the server that loaded it, before onEnable. */
    public final void init(Server server) {
        this.server = server;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
