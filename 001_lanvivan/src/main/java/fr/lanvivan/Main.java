/*
 * Plugin entry point. On enable it writes the default config if none exists, sets the static
 * instance, and registers the two commands and three listeners. The public modo list of moderator
 * UUIDs is the shared state the other files read or edit. On disable, each online moderator has
 * ModManager.giveInventory called before the list is emptied. Static helpers read config values
 * and the main-hand item's display name.
 */
package fr.lanvivan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main instance;

    public ArrayList<UUID> modo = new ArrayList<>();
    public HashMap<UUID, ModManager> playersM = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // The instance is set before the commands and listeners are registered, so getInstance is
        // ready when they first run.
        instance = this;
        System.out.println("[ModUtils] Plugin Actif");
        regCmd();
        regEvent();
        super.onEnable();
    }

    @Override
    public void onDisable() {
        System.out.println("[ModUtils] Plugin Innactif");
        for(UUID uuid : modo){
            Player p = Bukkit.getPlayer(uuid);
            // A moderator who has gone offline cannot be given anything.
            if(p == null){
                continue;
            }
            ModManager mm = ModManager.getFromPlayer(p);
            mm.giveInventory();
        }
        modo.clear();
        super.onDisable();
    }
    public static Main getInstance(){
        return instance;
    }
    public void regCmd(){
        getCommand("mod").setExecutor(new Commandes());
        getCommand("admin").setExecutor(new Commandes());
    }
    public void regEvent(){
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new ModEventsPlayer(), this);
        pm.registerEvents(new ModEventsTarget(), this);
        pm.registerEvents(new AdminEventTarget(), this);
    }
    public static String stringConf(String s){
        // Turns & colour codes into § codes, so &cHi becomes §cHi. A missing key makes getString
        // return null, and replace then throws.
        return getInstance().getConfig().getString(s).replace("&", "§");
    }
    public static boolean boolConf(String s){
        return getInstance().getConfig().getBoolean(s);
    }
    public static int intConf(String s){
        return getInstance().getConfig().getInt(s);
    }
    public static String getItemName(Player p){
        return p.getInventory().getItemInMainHand().getItemMeta().getDisplayName();
    }
}
