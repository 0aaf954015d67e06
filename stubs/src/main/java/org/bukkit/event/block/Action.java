// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK }
