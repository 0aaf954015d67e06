// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * The clicked item is fixed when the event is built; Bukkit's event can replace it with
 * setCurrentItem.
 */
public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final InventoryView view;
    private final ItemStack current;

    public InventoryClickEvent(Player whoClicked, InventoryView view, ItemStack current) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.current = current;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    public ItemStack getCurrentItem() {
        return current;
    }
}
