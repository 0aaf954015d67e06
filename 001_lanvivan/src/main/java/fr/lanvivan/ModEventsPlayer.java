/*
 * Handles right-clicks by a player in the modo list who holds a tool from giveModInv, each matched
 * by material plus display name ignoring case. Vanish and Fly toggle membership in the static invi
 * and flying lists, hiding the player from online players or switching flight. RTP teleports to a
 * random online player, and Invsee is only cancelled here. Commandes.getAdminHead reads both lists
 * for the head lore.
 */
package fr.lanvivan;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ModEventsPlayer implements Listener {
    public static ArrayList<Player> invi = new ArrayList<>();
    public static ArrayList<Player> flying = new ArrayList<>();

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        Player p = e.getPlayer();
        if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)){
            // hasItemMeta is checked first because getItemName reads the display name from the
            // item's meta.
            if(Main.getInstance().modo.contains(p.getUniqueId()) && !(p.getInventory().getItemInMainHand() == null) && p.getInventory().getItemInMainHand().hasItemMeta()){
                if(p.getInventory().getItemInMainHand().getType() == Material.BLAZE_POWDER && (Main.getItemName(p).equalsIgnoreCase("§6§lVanish"))){
                    if(invi.contains(p)){
                        // Only players online at this moment are hidden or shown.
                        for(Player all : Bukkit.getOnlinePlayers()){
                            all.showPlayer(Main.getInstance(), p);
                        }
                        invi.remove(p);
                        p.sendMessage("§cVanish désactivé");
                    }else if(!invi.contains(p)){
                        for(Player all : Bukkit.getOnlinePlayers()){
                            all.hidePlayer(Main.getInstance(), p);
                        }
                        invi.add(p);
                        p.sendMessage("§aVanish activé");
                    }
                }
                if(p.getInventory().getItemInMainHand().getType() == Material.DIAMOND_HELMET && (Main.getItemName(p).equalsIgnoreCase("§b§lRTP Joueur"))){
                    // Cancelled so the right-click does not equip the helmet.
                    e.setCancelled(true);
                    ArrayList<Player> players = new ArrayList<>();
                    for(Player pl : Bukkit.getOnlinePlayers()){
                        players.add(pl);
                    }
                    // nextInt(size) gives an index from 0 to size-1. The list also holds the
                    // moderator, so it is never empty and may pick them; with 3 players online,
                    // the index is 0, 1 or 2.
                    Player randomPlayer = players.get(new Random().nextInt(players.size()));
                    p.teleport(randomPlayer.getLocation());
                }
                if(p.getInventory().getItemInMainHand().getType() == Material.FEATHER && (Main.getItemName(p).equalsIgnoreCase("§a§lFly"))){
                    if(flying.contains(p)){
                        flying.remove(p);
                        p.setAllowFlight(false);
                        p.setFlying(false);
                        p.sendMessage("§cFly désactivé");
                    }else if(!flying.contains(p)){
                        flying.add(p);
                        p.setAllowFlight(true);
                        p.setFlying(true);
                        p.sendMessage("§aFly activé");
                    }
                }
                if(p.getInventory().getItemInMainHand().getType() == Material.ENDER_EYE && (Main.getItemName(p).equalsIgnoreCase("§e§lInvsee"))){
                    // Cancelled so the eye of ender is not thrown; the target's inventory is
                    // opened on player clicks in ModEventsTarget.
                    e.setCancelled(true);
                }
            }
        }
    }
}
