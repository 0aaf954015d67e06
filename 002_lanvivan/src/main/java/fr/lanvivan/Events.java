/*
 * Reacts to right-clicks by players in Main's modo list and dispatches on the held item's material
 * and display name. Clicking air or a block handles vanish, random teleport and an invsee cancel.
 * Clicking another player handles freeze, kill, invsee and the warning message. onMoove enforces
 * freeze by snapping any frozen player back on each move. Every branch checks hasItemMeta before
 * Main.getItemName, because that helper reads the meta directly.
 */
package fr.lanvivan;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;

/**
 * Handles tool use by players in moderator mode. Vanish and freeze state is kept only in these
 * in-memory lists, of Player objects for vanish and of UUIDs for freeze.
 */
public class Events implements Listener {

  /**
   * Vanished moderators, compared by Player equality in contains and remove.
   */
  ArrayList<Player> invi = new ArrayList<Player>();
  /**
   * UUIDs of frozen targets, checked on every move event by onMoove.
   */
  ArrayList<UUID> frozen = new ArrayList<UUID>();

  @EventHandler
  public void onInteract(PlayerInteractEvent e) {
    Player p = e.getPlayer();
    if (e.getAction() == Action.RIGHT_CLICK_AIR
      || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
      if (p.getInventory().getItemInMainHand() != null
        && p.getInventory().getItemInMainHand().hasItemMeta()
        && Main.getInstance().modo.contains(p.getUniqueId())) {
        if (p.getInventory().getItemInMainHand().getType() == Material.BLAZE_POWDER) {
          if (Main.getItemName(p)
            .equalsIgnoreCase("§6§lVanish")) {
            // Toggle: a listed moderator is shown again to every online player and removed from
            // the list; otherwise every online player hides them and they are added.
            if (invi.contains(p)) {
              for (Player all : Bukkit.getOnlinePlayers()) {
                all.showPlayer(Main.getInstance(), p);
              }
              invi.remove(p);
              p.sendMessage("§cVanish désactivé");
            } else {
              if (!invi.contains(p)) {
                for (Player all : Bukkit.getOnlinePlayers()) {
                  all.hidePlayer(Main.getInstance(), p);
                }
                invi.add(p);
                p.sendMessage("§aVanish activé");
              }
            }
          }
        }

        if (p.getInventory().getItemInMainHand().getType() == Material.DIAMOND_HELMET) {
          if (Main.getItemName(p)
            .equalsIgnoreCase("§b§lRTP Joueur")) {
            e.setCancelled(true);
            ArrayList<Player> players = new ArrayList<Player>();
            for (Player pl : Bukkit.getOnlinePlayers()) {
              players.add(pl);
            }
            // The list always holds at least the clicking player, so size is never zero. With 3
            // players online, nextInt(3) yields 0, 1 or 2, and one of those may be the moderator,
            // who then teleports onto their own position.
            Player randomPlayer = players
              .get(new Random().nextInt(players.size()));
            p.teleport(randomPlayer.getLocation());
          }
        }

        if (p.getInventory().getItemInMainHand().getType() == Material.ENDER_EYE) {
          if (Main.getItemName(p)
            .equalsIgnoreCase("§e§lInvsee")) {
            // Clicking air or a block with invsee only cancels the interaction; the inventory
            // opens in onInteractPlayer when a player is the target.
            e.setCancelled(true);
          }
        }

      }
    }
  }

  @EventHandler
  public void onInteractPlayer(PlayerInteractAtEntityEvent e) {
    Player p = e.getPlayer();
    if (e.getRightClicked() instanceof Player) {
      Player c = (Player) e.getRightClicked();
      if (p.getInventory().getItemInMainHand() != null
        && p.getInventory().getItemInMainHand().hasItemMeta()) {
        // The game fires the event once for each hand; only the main-hand one is handled.
        if (e.getHand() == EquipmentSlot.HAND) {
          if (!Main.getInstance().modo.contains(p.getUniqueId())) {
            return;
          }
          if (p.getInventory().getItemInMainHand().getType() == Material.PACKED_ICE) {
            if (Main.getItemName(p)
              .equalsIgnoreCase("§9§lFreeze")) {
              // Toggles the target's UUID in frozen. Because the key is the UUID, the freeze still
              // applies if the target reconnects while the list is kept.
              if (frozen.contains(c.getUniqueId())) {
                frozen.remove(c.getUniqueId());
                p.sendMessage("§aLe joueur n'est plus Freeze");
              } else {
                if (!frozen.contains(c.getUniqueId())) {
                  frozen.add(c.getUniqueId());
                  p.sendMessage("§cLe joueur est désormais Freeze");
                }
              }
            }
          }

          if (p.getInventory().getItemInMainHand().getType() == Material.BEDROCK) {
            if (Main.getItemName(p)
              .equalsIgnoreCase("§4§lKill")) {
              // 100 damage points is far above a default 20-point health bar.
              c.damage(100.0);
              p.sendMessage("§cCe joueur a été éxecuté");
            }
          }

          if (p.getInventory().getItemInMainHand().getType() == Material.ENDER_EYE) {
            if (Main.getItemName(p)
              .equalsIgnoreCase("§e§lInvsee")) {
              e.setCancelled(true);
              Inventory invc = c.getInventory();
              p.openInventory(invc);
            }
          }

          if (p.getInventory().getItemInMainHand().getType() == Material.PAPER) {
            if (Main.getItemName(p)
              .equalsIgnoreCase("§c§lMessage")) {
              // The warning text comes from the config key message.alert, with & colour codes
              // turned into § by stringConf.
              c.sendMessage(Main.stringConf("message.alert"));
              p.sendMessage("§aJoueur averti");
              e.setCancelled(true);
            }
          }
        }
      }
    }
  }

  @EventHandler
  public void onMoove(PlayerMoveEvent e) {
    Player p = e.getPlayer();
    if (frozen.contains(p.getUniqueId())) {
      // During the move event the player's location is still the pre-move position, so teleporting
      // there undoes the step. The message repeats on every move event fired.
      p.teleport(p.getLocation());
      p.sendMessage("§4Tu es Freeze !");
    }
  }

}
