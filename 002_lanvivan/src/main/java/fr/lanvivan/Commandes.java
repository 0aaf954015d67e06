/*
 * Handles the /mod command for players. With no arguments it toggles a permitted player in or out
 * of moderator mode and hands out the tool hotbar. With "reload" or "rl" it reloads and saves the
 * plugin config. Moderator membership lives in Main's shared modo list, which both listener
 * classes check before any tool acts. The display names set in giveModInv are the exact strings
 * those listeners compare against.
 */
package fr.lanvivan;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commandes implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(args.length == 0 && cmd.getName().equalsIgnoreCase("mod")) {
				if(p.hasPermission("mod.use")) {
					
					// Leaving mod mode clears the inventory first, so the tools are gone before
					// giveInventory runs on the ModManager found for this player. That manager is
					// then destroyed.
					if(Main.getInstance().modo.contains(p.getUniqueId())) {
						Main.getInstance().modo.remove(p.getUniqueId());
						p.getInventory().clear();
						ModManager mm = ModManager.getFromPlayer(p);
						mm.giveInventory();
						mm.destroy();
						p.sendMessage("§cMode Modo désactivé");
						return true;
						
					}else {
						
						// Only spectators are refused here; every other game mode passes, even
						// though the message mentions survival.
						if(p.getGameMode() != GameMode.SPECTATOR) {
							Main.getInstance().modo.add(p.getUniqueId());
							ModManager mm = new ModManager(p);
							// init and saveInventory run before giveModInv overwrites hotbar slots
							// 0 to 7, so the player's own items are captured before the tools
							// replace them.
							mm.init();
							mm.saveInventory();
							giveModInv(p);
							p.sendMessage("§aMode Modo activé");
							return true;
						}else {
							p.sendMessage("§cVous devez être en mode survie pour faire ceci");
						}
					}
				}else {
					p.sendMessage("§cVous n'avez pas la permission de faire cela !");
				}	
			}
			
			// Any argument path needs mod.reload. Without it, and for non-player senders, the
			// method falls through to return false, which makes Bukkit show the command's usage.
			if(args.length > 0 && p.hasPermission("mod.reload")) {
				if(args.length == 1 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl"))) {
					Main.getInstance().reloadConfig();
					Main.getInstance().saveConfig();
					p.sendMessage("§aConfig Reloaded");
					return true;
				}else {
					p.sendMessage("§cUsage: /mod [<relaod>]");
				}
				
			}
			
		}
		
		return false;
	}
	
	/**
	 * Each tool is a plain material paired with a display name, colour codes included. The
	 * listeners match on both, using equalsIgnoreCase for the name, so renaming an item here
	 * without changing Events or EventsAdmin silences that tool. Slot 8 is left untouched.
	 */
	public void giveModInv(Player p) {
		
		ItemStack vanish = new ItemStack(Material.BLAZE_POWDER);
		ItemStack rtp = new ItemStack(Material.DIAMOND_HELMET);
		ItemStack freeze = new ItemStack(Material.PACKED_ICE);
		ItemStack invsee = new ItemStack(Material.ENDER_EYE);
		ItemStack kill = new ItemStack(Material.BEDROCK);
		ItemStack msg = new ItemStack(Material.PAPER);
		ItemStack mute = new ItemStack(Material.BARRIER);
		ItemStack kick = new ItemStack(Material.STICK);
		
		ItemMeta vanishM = vanish.getItemMeta();
		ItemMeta rtpM = rtp.getItemMeta();
		ItemMeta freezeM = freeze.getItemMeta();
		ItemMeta invseeM = invsee.getItemMeta();
		ItemMeta killM = kill.getItemMeta();
		ItemMeta msgM = msg.getItemMeta();
		ItemMeta muteM = mute.getItemMeta();
		ItemMeta kickM = kick.getItemMeta();
		
		vanishM.setDisplayName("§6§lVanish");
		rtpM.setDisplayName("§b§lRTP Joueur");
		freezeM.setDisplayName("§9§lFreeze");
		invseeM.setDisplayName("§e§lInvsee");
		killM.setDisplayName("§4§lKill");
		msgM.setDisplayName("§c§lMessage");
		muteM.setDisplayName("§d§lMute");
		kickM.setDisplayName("§5§lKick");
		
		vanish.setItemMeta(vanishM);
		rtp.setItemMeta(rtpM);
		freeze.setItemMeta(freezeM);
		invsee.setItemMeta(invseeM);
		kill.setItemMeta(killM);
		msg.setItemMeta(msgM);
		mute.setItemMeta(muteM);
		kick.setItemMeta(kickM);
		
		p.getInventory().setItem(0, vanish);
		p.getInventory().setItem(1, rtp);
		p.getInventory().setItem(2, freeze);
		p.getInventory().setItem(3, invsee);
		p.getInventory().setItem(4, kill);
		p.getInventory().setItem(5, msg);
		p.getInventory().setItem(6, mute);
		p.getInventory().setItem(7, kick);
		
	}

}
