// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.event;

public interface Listener {
}
