package fr.lanvivan;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the inventory a player had before entering mod mode. Each manager is stored in
 * Main.playersM under the player's UUID while the player is in mod mode.
 */
public class ModManager {
    private Player p;
    private ItemStack[] contents;

    public ModManager(Player p){
        this.p = p;
    }
    public void init(){
        Main.getInstance().playersM.put(p.getUniqueId(), this);
    }
    public static ModManager getFromPlayer(Player p){
        ModManager mm = Main.getInstance().playersM.get(p.getUniqueId());
        // After a reconnect the player is a new object: the inventory goes back to this one.
        mm.p = p;
        return mm;
    }
    public void saveInventory(){
        contents = p.getInventory().getContents();
    }
    public void giveInventory(){
        p.getInventory().setContents(contents);
    }
    public void destroy(){
        Main.getInstance().playersM.remove(p.getUniqueId());
    }
}
