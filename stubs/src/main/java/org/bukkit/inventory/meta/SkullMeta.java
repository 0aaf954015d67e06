// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    private OfflinePlayer owner;

    public OfflinePlayer getOwningPlayer() {
        return owner;
    }

    public boolean setOwningPlayer(OfflinePlayer player) {
        owner = player;
        return true;
    }
}
