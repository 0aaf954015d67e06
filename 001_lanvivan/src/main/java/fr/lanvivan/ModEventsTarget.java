/*
 * Applies the tools that target another player. When a moderator in modo right-clicks a player
 * with a named tool in the main hand, the handler freezes or unfreezes, damages, opens the
 * target's inventory, sends the configured warning, mutes or kicks. The frozen and muted UUID
 * lists live in this listener instance, and onMoove and onChat read them to hold frozen players in
 * place and drop chat from muted ones. The config flags booleans.mute and booleans.kick choose
 * between the built-in action and a command built from customActions plus the target's name.
 */
package fr.lanvivan;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;

public class ModEventsTarget implements Listener {

    ArrayList<UUID> frozen = new ArrayList<>();
    /**
     * muted is a CopyOnWriteArrayList because onChat handles AsyncPlayerChatEvent, usually off the
     * main thread, while onInteractPlayer adds and removes entries on the main thread. frozen is
     * only touched by main-thread events.
     */
    CopyOnWriteArrayList<UUID> muted = new CopyOnWriteArrayList<>();

    @EventHandler
    public void onInteractPlayer(PlayerInteractAtEntityEvent e){
        Player p = e.getPlayer();
        if(e.getRightClicked() instanceof Player){
            Player c = (Player) e.getRightClicked();
            if(Main.getInstance().modo.contains(p.getUniqueId()) && !(p.getInventory().getItemInMainHand() == null) && p.getInventory().getItemInMainHand().hasItemMeta()){
                // The game fires the event once for each hand; only the main-hand one is handled.
                if(e.getHand() == EquipmentSlot.HAND){
                    if(p.getInventory().getItemInMainHand().getType() == Material.PACKED_ICE && (Main.getItemName(p).equalsIgnoreCase("§9§lFreeze"))){
                        if(frozen.contains(c.getUniqueId())){
                            frozen.remove(c.getUniqueId());
                            p.sendMessage("§aLe joueur n'est plus Freeze");
                        }else if(!frozen.contains(c.getUniqueId())){
                            frozen.add(c.getUniqueId());
                            p.sendMessage("§cLe joueur est désormais Freeze");
                        }
                    }
                    if(p.getInventory().getItemInMainHand().getType() == Material.BEDROCK && (Main.getItemName(p).equalsIgnoreCase("§4§lKill"))){
                        // 100 damage is far over the default 20 health, but it goes through the
                        // normal damage path, so armor and resistance still reduce it.
                        c.damage(100.0);
                        p.sendMessage("§cCe joueur a été éxecuté");
                    }
                    if(p.getInventory().getItemInMainHand().getType() == Material.ENDER_EYE && (Main.getItemName(p).equalsIgnoreCase("§e§lInvsee"))){
                        e.setCancelled(true);
                        // The player inventory itself is opened, so the view shows the target's
                        // current items.
                        Inventory invc = c.getInventory();
                        p.openInventory(invc);
                    }
                    if(p.getInventory().getItemInMainHand().getType() == Material.PAPER && (Main.getItemName(p).equalsIgnoreCase("§c§lMessage"))){
                        //Message d'avertissement(Warn)
                        c.sendMessage(Main.stringConf("message.alert"));
                        p.sendMessage("§aJoueur averti");
                        e.setCancelled(true);
                    }
                    // When booleans.mute is true, the built-in mute held in muted is used. When it
                    // is false, the configured command runs as the moderator: customActions.mute
                    // set to tempmute with a target named Player1 runs tempmute Player1.
                    if(p.getInventory().getItemInMainHand().getType() == Material.BARRIER && (Main.getItemName(p).equalsIgnoreCase("§d§lMute"))){
                        //Mute Config
                        if(Main.boolConf("booleans.mute")){
                            if(muted.contains(c.getUniqueId())){
                                muted.remove(c.getUniqueId());
                                p.sendMessage("§aLe joueur n'est plus mute");
                                c.sendMessage("§aVous n'êtes désormais plus mute");
                            }else if(!muted.contains(c.getUniqueId())){
                                muted.add(c.getUniqueId());
                                p.sendMessage("§cLe joueur est maintenant mute");
                                c.sendMessage("§cVous êtes désormais mute");
                            }
                        }else{
                            p.performCommand(Main.stringConf("customActions.mute") + " " + c.getName());
                        }
                    }
                    // Same choice as mute: when booleans.kick is true the target is kicked with a
                    // fixed message; when false, customActions.kick followed by the target's name
                    // runs as the moderator.
                    if(p.getInventory().getItemInMainHand().getType() == Material.STICK && (Main.getItemName(p).equalsIgnoreCase("§5§lKick"))){
                        //Kick Config
                        if(Main.boolConf("booleans.kick")){
                            c.kickPlayer("§cTu as été kick du serveur !");
                            p.sendMessage("§cLe joueur a été Kick");
                        }else{
                            //Kick custom config
                            p.performCommand(Main.stringConf("customActions.kick") + " " + c.getName());
                        }
                    }
                }
            }
        }
    }
    @EventHandler
    public void onMoove(PlayerMoveEvent e){
        Player p = e.getPlayer();
        if(frozen.contains(p.getUniqueId())){
            // During a move event the player's location is still the starting point, so
            // teleporting there undoes the step. Head turns also fire this event, so the message
            // repeats on each one.
            p.teleport(p.getLocation());
            p.sendMessage("§4Tu es Freeze !");
        }
    }
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        if(muted.contains(p.getUniqueId())){
            // Cancelling drops the message for every recipient; only the sender gets the notice.
            e.setCancelled(true);
            p.sendMessage("§4Tu es mute !");
        }
    }
}
