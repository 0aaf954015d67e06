// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.event;

/** Every event here can be cancelled, which Bukkit's cancellable events share. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
