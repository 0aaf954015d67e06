/*
 * Handles clicks in the menu that /admin opens. A holder of admin.remove who clicks a moderator's
 * head takes that player out of mod mode with the same steps as the /mod toggle-off in Commandes,
 * then the menu closes.
 */
package fr.lanvivan;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class AdminEventTarget implements Listener {
    @EventHandler
    public void onClickMod(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        ItemStack current = e.getCurrentItem();
        // Only clicks in the /admin menu are handled.
        if(!e.getView().getTitle().equals("§c§lJoueurs Mod")){
            return;
        }
        if(p.hasPermission("admin.remove")) {
            if (!(current == null) && current.getType() == Material.PLAYER_HEAD) {
                SkullMeta headM = (SkullMeta) current.getItemMeta();
                // The head was stamped with setOwningPlayer in getAdminHead, so its owner maps
                // back to the online Player, or to null once they log off.
                Player cible = headM.getOwningPlayer().getPlayer();
                // A head whose owner has gone offline or left mod mode since the menu was opened
                // does nothing.
                if(cible != null && Main.getInstance().modo.remove(cible.getUniqueId())) {
                    cible.getInventory().clear();
                    ModManager mm = ModManager.getFromPlayer(cible);
                    mm.giveInventory();
                    mm.destroy();
                    p.closeInventory();
                }

                // Head clicks are cancelled so the head can't be taken out of the menu; clicks on
                // other slots are not cancelled.
                e.setCancelled(true);
            }
        }else{
            p.sendMessage("§cVous n'avez pas la permission de faire cela !");
        }
    }
}
