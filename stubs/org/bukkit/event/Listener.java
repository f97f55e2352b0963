// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.event;

/** A holder of event handler methods. */
public interface Listener {
}
