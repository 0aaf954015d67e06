// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private int held;

    public PlayerInventory(String owner) {
        super(owner, 36);
    }

    public ItemStack getItemInMainHand() {
        return getItem(held);
    }

    public void setHeldItemSlot(int slot) {
        held = slot;
    }
}
