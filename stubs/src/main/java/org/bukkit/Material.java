// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit;

public enum Material {
    BLAZE_POWDER, DIAMOND_HELMET, PACKED_ICE, ENDER_EYE, BEDROCK, PAPER, BARRIER, STICK, FEATHER, PLAYER_HEAD,
    DIRT, STONE, APPLE, DIAMOND_SWORD
}
