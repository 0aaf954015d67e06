// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.inventory;

public enum EquipmentSlot { HAND, OFF_HAND }
