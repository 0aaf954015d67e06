// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static List<Player> getOnlinePlayers() {
        return server.players.values().stream().filter(Player::isOnline).toList();
    }

    public static Player getPlayer(UUID id) {
        return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Ignores the owner, which Bukkit keeps as the inventory's holder.
     */
    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(title, size);
    }
}
