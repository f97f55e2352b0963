// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.material;

/** A cauldron read from its legacy data byte, the water level from 0 (empty) to 3 (full). */
public class Cauldron {
    private final byte data;

    public Cauldron(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
