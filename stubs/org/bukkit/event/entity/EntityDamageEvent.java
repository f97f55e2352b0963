// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and stubs/standin use.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Raised when an entity takes damage. */
public class EntityDamageEvent {
    private final Entity entity;
    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    public Entity getEntity() {
        return entity;
    }

    /** What dealt the damage. */
    public enum DamageCause {
        FIRE, FIRE_TICK, FALL
    }
}
