// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit;

public record Location(double x, double y, double z) {
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
