// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event;

/**
 * Base of all events. The stand-in keeps the cancelled state here, for the events that are
 * {@link Cancellable}.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
