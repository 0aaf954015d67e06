/*
 * Plugin entry point. On enable it writes the default config if absent, records the static
 * instance, and registers the /mod executor and both listeners. On disable it hands back saved
 * inventories to online moderators. It owns the modo list shared by every class, plus static
 * helpers that read config values and the held item's name.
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
  public ArrayList<UUID> modo = new ArrayList<UUID>();
  public HashMap<UUID, ModManager> players = new HashMap<UUID, ModManager>();

  @Override
  public void onEnable() {
    saveDefaultConfig();
    // Set before registration so that commands and listeners calling getInstance find the plugin.
    instance = this;
    System.out.println("[ModUtils] Plugin Actif");
    regCmd();
    regEvent();
    super.onEnable();
  }

  @Override
  public void onDisable() {
    System.out.println("[ModUtils] Plugin Innactif");
    for (UUID uuid : modo) {
      Player p = Bukkit.getPlayer(uuid);
      // A moderator who has gone offline cannot be given anything.
      if (p == null) {
        continue;
      }
      ModManager mm = ModManager.getFromPlayer(p);
      // Offline moderators were skipped above. modo is cleared afterwards, because mod-mode state
      // exists only in memory.
      mm.giveInventory();
    }
    modo.clear();
    super.onDisable();
  }

  public static Main getInstance() {
    return instance;
  }

  public void regCmd() {

    getCommand("mod").setExecutor(new Commandes());

  }

  public void regEvent() {

    PluginManager pm = Bukkit.getServer().getPluginManager();
    pm.registerEvents(new Events(), this);
    pm.registerEvents(new EventsAdmin(), this);

  }

  public static String stringConf(String s) {

    // Turns & colour codes into §; for example "&cHi" becomes "§cHi".
    return getInstance().getConfig().getString(s).replace("&", "§");

  }

  public static boolean boolConf(String s) {

    return getInstance().getConfig().getBoolean(s);

  }

  public static String getItemName(Player p) {

    // Callers must first confirm that the main-hand item has meta, as every listener here does
    // with hasItemMeta.
    return p.getInventory().getItemInMainHand().getItemMeta().getDisplayName();

  }

}
