// Stand-in for the Bukkit API: only what the plugins call, not the real API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender, OfflinePlayer {
    private final String name;
    private final UUID id;
    private final Set<String> permissions;
    private final PlayerInventory inventory;
    /** The players this player cannot see. */
    private final Set<Player> hidden = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location = new Location(0, 64, 0);
    private double health = 20;
    private boolean allowFlight;
    private boolean flying;
    private boolean online = true;
    private boolean teleported;
    private Inventory open;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        inventory = new PlayerInventory(name);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Only the names given at join count; Bukkit also applies permission defaults, such as those
     * for operators.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatch(this, command);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Fires no teleport event, unlike Bukkit.
     */
    public boolean teleport(Location to) {
        location = to;
        teleported = true;
        return true;
    }

    /** Walks to a place: the move stays unless the event is cancelled or a handler teleports the player. */
    public void move(Location to) {
        teleported = false;
        PlayerMoveEvent event = new PlayerMoveEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled() && !teleported) {
            location = to;
        }
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        flying &= flight;
    }

    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    /**
     * The plugin argument is ignored, so any showPlayer undoes any plugin's hide, unlike Bukkit,
     * which tracks hiders per plugin.
     */
    public void hidePlayer(JavaPlugin plugin, Player player) {
        if (player != this) {
            hidden.add(player);
        }
    }

    public void showPlayer(JavaPlugin plugin, Player player) {
        hidden.remove(player);
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
    }

    /**
     * Returns null when nothing is open; Bukkit returns an InventoryView, never null.
     */
    public Inventory getOpenInventory() {
        return open;
    }

    public void closeInventory() {
        open = null;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * No kick or quit event fires here, unlike Bukkit.
     */
    public void kickPlayer(String message) {
        online = false;
        System.out.println(name + " was kicked: " + message);
    }

    /** What the console's show prints. */
    @Override
    public String toString() {
        return name + " at " + location + ", " + gameMode + ", health " + health + ", allow-flight " + allowFlight
            + ", flying " + flying + ", online " + online
            + "\n  hidden from: " + Bukkit.getOnlinePlayers().stream().filter(p -> p.hidden.contains(this)).map(Player::getName).toList()
            + "\n  open: " + open
            + "\n  inventory: " + inventory;
    }
}
