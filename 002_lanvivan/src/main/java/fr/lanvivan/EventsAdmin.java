package fr.lanvivan;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Mute and kick tools. This nbr counter is separate from the one in Events, so each listener
 * counts on its own.
 */
public class EventsAdmin implements Listener{
	
	CopyOnWriteArrayList<UUID> muted = new CopyOnWriteArrayList<UUID>();
	private int nbr = 0;
	
	@EventHandler
	public void onInteractPlayer(PlayerInteractAtEntityEvent e) {
		Player p = e.getPlayer();
		nbr++;
		if(e.getRightClicked() instanceof Player) {
			Player c = (Player) e.getRightClicked();
			if(p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta()) {
				// only the main-hand event is handled, the counter is reset on the skipped one
				if(e.getHand() == EquipmentSlot.HAND) {
					
					if(!Main.getInstance().modo.contains(p.getUniqueId())) {
						return;
					}
					
					if(p.getInventory().getItemInMainHand().getType() == Material.BARRIER) {
						if(Main.getItemName(p).equalsIgnoreCase("§d§lMute")) {
							// When booleans.mute is true, the built-in muted list is used.
							// Otherwise the configured command is run as the moderator, e.g.
							// "tempmute" + " " + "Steve" gives "tempmute Steve".
							if(Main.boolConf("booleans.mute")){
								if(muted.contains(c.getUniqueId())) {
									muted.remove(c.getUniqueId());
									p.sendMessage("§aLe joueur n'est plus mute");
									c.sendMessage("§aVous n'êtes désormais plus mute");
								}else if(!muted.contains(c.getUniqueId())){
									muted.add(c.getUniqueId());
									p.sendMessage("§cLe joueur est maintenant mute");
									c.sendMessage("§cVous êtes désormais mute");
								}	
							}else {
								p.performCommand(Main.stringConf("customActions.mute") + " " + c.getName());
							}
						}
					}
					
					if(p.getInventory().getItemInMainHand().getType() == Material.STICK) {
						if(Main.getItemName(p).equalsIgnoreCase("§5§lKick")) {
							if(Main.boolConf("booleans.kick")){
								c.kickPlayer("§cTu as été kick du serveur !");
								p.sendMessage("§cLe joueur a été Kick");
							}else {
								p.performCommand(Main.stringConf("customActions.kick") + " " + c.getName());
							}
						}
					}
					
				}else {
					nbr = 0;
				}
			}
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(muted.contains(p.getUniqueId())) {
			// Cancelling drops the message for every recipient, not only for the sender.
			e.setCancelled(true);
			p.sendMessage("§4Tu es mute !");
		}
	}

}
