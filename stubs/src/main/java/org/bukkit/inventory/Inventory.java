// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Inventory {
    final String title;
    private final ItemStack[] items;

    public Inventory(String title, int size) {
        this.title = title;
        items = new ItemStack[size];
    }

    /** Puts each item in the first empty slot; returns those that did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                left.put(i, add[i]);
            } else {
                items[slot] = add[i];
            }
        }
        return left;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        System.arraycopy(contents, 0, items, 0, items.length);
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** The title and every non-empty slot, as the console's show prints them. */
    @Override
    public String toString() {
        Map<Integer, ItemStack> shown = new LinkedHashMap<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                shown.put(i, items[i]);
            }
        }
        return title + " " + shown;
    }
}
