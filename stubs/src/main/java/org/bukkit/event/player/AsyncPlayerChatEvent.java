// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }
}
