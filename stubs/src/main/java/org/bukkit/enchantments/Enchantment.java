// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment DAMAGE_ALL = new Enchantment();
}
