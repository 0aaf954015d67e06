// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.inventory.meta;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {
    private UUID owner;

    /** As the game does: the owner is looked up by UUID, so an offline owner is not a Player. */
    public OfflinePlayer getOwningPlayer() {
        Player online = Bukkit.getPlayer(owner);
        return online != null ? online : () -> null;
    }

    public boolean setOwningPlayer(OfflinePlayer player) {
        owner = ((Player) player).getUniqueId();
        return true;
    }
}
