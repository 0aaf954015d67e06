/*
 * Handles the mute and kick tools for moderators and blocks chat from muted players. Each tool
 * either uses its built-in action or runs a configured command, depending on a config boolean.
 * Muted UUIDs are kept in a CopyOnWriteArrayList because onChat handles AsyncPlayerChatEvent,
 * which may run off the main thread, while the mute toggle writes from the interact handler.
 */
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
 * Mute and kick tools, and the chat block for muted players.
 */
public class EventsAdmin implements Listener{
	
	/**
	 * Copy-on-write lets the chat thread read a consistent snapshot while the interact handler
	 * adds or removes entries.
	 */
	CopyOnWriteArrayList<UUID> muted = new CopyOnWriteArrayList<UUID>();
	
	@EventHandler
	public void onInteractPlayer(PlayerInteractAtEntityEvent e) {
		Player p = e.getPlayer();
		if(e.getRightClicked() instanceof Player) {
			Player c = (Player) e.getRightClicked();
			if(p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta()) {
				// The game fires the event once for each hand; only the main-hand one is handled.
				if(e.getHand() == EquipmentSlot.HAND) {
					
					if(!Main.getInstance().modo.contains(p.getUniqueId())) {
						return;
					}
					
					if(p.getInventory().getItemInMainHand().getType() == Material.BARRIER) {
						if(Main.getItemName(p).equalsIgnoreCase("§d§lMute")) {
							// With booleans.mute true, the internal list is toggled. Otherwise the
							// moderator runs the configured command followed by the target's name.
							// For example, a config value of "mute" and a target named Steve
							// performs "mute Steve", given without a leading slash.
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
							// Like mute: booleans.kick true kicks directly, and false delegates to
							// the customActions.kick command with the target's name appended.
							if(Main.boolConf("booleans.kick")){
								c.kickPlayer("§cTu as été kick du serveur !");
								p.sendMessage("§cLe joueur a été Kick");
							}else {
								p.performCommand(Main.stringConf("customActions.kick") + " " + c.getName());
							}
						}
					}
					
				}
			}
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Cancelling stops the message from being broadcast; only the muted player gets the
		// notice.
		if(muted.contains(p.getUniqueId())) {
			e.setCancelled(true);
			p.sendMessage("§4Tu es mute !");
		}
	}

}
