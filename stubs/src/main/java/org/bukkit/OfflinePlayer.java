// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    /** The online player, or null when the player is offline. */
    Player getPlayer();
}
