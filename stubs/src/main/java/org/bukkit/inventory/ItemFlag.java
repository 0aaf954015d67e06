// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS }
