/*
 * Runs /mod and /admin for players. /mod with no arguments toggles mod mode: the UUID enters or
 * leaves Main's shared modo list, a ModManager is either created and saved or fetched, given back
 * and destroyed, and giveModInv fills the hotbar with tools. /mod reload or rl reloads the config,
 * and /admin opens a chest of heads, one per online moderator, built by getAdminHead and handled
 * on click by AdminEventTarget. The tool display names and the menu title are the keys the
 * listeners match, so both sides must change together.
 */
package fr.lanvivan;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Commandes implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
        // Console and other non-player senders skip both commands and get false.
        if(sender instanceof Player){
            Player p = (Player) sender;
            if(cmd.getName().equalsIgnoreCase("mod")){
                if(args.length == 0){
                    if(p.hasPermission("mod.use")) {
                        if (!(Main.getInstance().modo.contains(p.getUniqueId()))) {
                            // Only spectator mode is refused; creative and adventure pass. Nothing
                            // has changed before this check, so a refusal leaves the list and
                            // inventory as they were.
                            if(p.getGameMode() != (GameMode.SPECTATOR)) {
                                // The UUID joins modo first, so the interact listeners accept the
                                // player. init and saveInventory run before giveModInv overwrites
                                // hotbar slots 0 to 8.
                                Main.getInstance().modo.add(p.getUniqueId());
                                ModManager mm = new ModManager(p);
                                mm.init();
                                mm.saveInventory();
                                giveModInv(p);
                                p.sendMessage("§aMode Modo activé");
                                return true;
                            }else{
                                p.sendMessage("§cVous devez être en mode survie pour faire ceci");
                            }
                        } else {
                            // Toggle-off undoes the steps above. Clearing first removes the tools,
                            // then the ModManager made at toggle-on is fetched, given back and
                            // destroyed, the same sequence AdminEventTarget runs.
                            Main.getInstance().modo.remove(p.getUniqueId());
                            p.getInventory().clear();
                            ModManager mm = ModManager.getFromPlayer(p);
                            mm.giveInventory();
                            mm.destroy();
                            p.sendMessage("§cMode Modo désactivé");
                            return true;
                        }
                    }else{
                        p.sendMessage("§cVous n'avez pas la permission de faire cela !");
                    }
                }else if(p.hasPermission("mod.reload")){
                    // This branch needs exactly one argument, reload or rl in any case. Anything
                    // else, such as two arguments, falls to the usage message.
                    if(args.length == 1 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl"))) {
                        Main.getInstance().reloadConfig();
                        // Calling saveConfig right after reloadConfig writes the values just read
                        // back to the file.
                        Main.getInstance().saveConfig();
                        p.sendMessage("§aConfig Reloaded");
                        return true;
                    }else{
                            p.sendMessage("§cUsage: /mod [<relaod>]");
                    }
                }
             }
            // This is not an else-if, but a command has one name, so at most one of the two blocks
            // runs.
            if(cmd.getName().equalsIgnoreCase("admin")){
                if (p.hasPermission("admin.use")) {
                    // The title must match the string AdminEventTarget checks, or clicks in this
                    // menu are ignored. Bukkit needs a size that is a multiple of 9 up to 54, and
                    // getInt gives 0 for a missing key.
                    Inventory admin = Bukkit.createInventory(p, Main.intConf("admin.inv_size"), "§c§lJoueurs Mod");

                    for(UUID u : Main.getInstance().modo){
                        Player pl = Bukkit.getPlayer(u);
                        // A moderator who has gone offline has no head.
                        if(pl == null){
                            continue;
                        }
                        ItemStack head = getAdminHead(pl);
                        // addItem returns any heads that do not fit; that result is dropped, so
                        // moderators beyond the menu size get no head.
                        admin.addItem(head);
                    }
                    p.openInventory(admin);
                    return true;
                }else{
                    p.sendMessage("§cVous n'avez pas la permission de faire cela !");
                }
            }
        }
        // Bukkit treats a false return as a usage error and sends the usage text from plugin.yml, so
        // each branch that worked returns true.
        return false;
    }
    /**
     * Slots 0 to 8 are the hotbar. The listeners know each tool only by its material plus its
     * display name, compared ignoring case. For example, BLAZE_POWDER named §6§lVanish in slot 0
     * is the vanish tool, and changing either side alone breaks that tool.
     */
    public void giveModInv(Player p){
        ItemStack vanish     = new ItemStack(Material.BLAZE_POWDER);
        ItemStack rtp        = new ItemStack(Material.DIAMOND_HELMET);
        ItemStack freeze     = new ItemStack(Material.PACKED_ICE);
        ItemStack invsee     = new ItemStack(Material.ENDER_EYE);
        ItemStack kill       = new ItemStack(Material.BEDROCK);
        ItemStack msg        = new ItemStack(Material.PAPER);
        ItemStack mute       = new ItemStack(Material.BARRIER);
        ItemStack kick       = new ItemStack(Material.STICK);
        ItemStack fly        = new ItemStack(Material.FEATHER);

        ItemMeta vanishM     = vanish.getItemMeta();
        ItemMeta rtpM        = rtp.getItemMeta();
        ItemMeta freezeM     = freeze.getItemMeta();
        ItemMeta invseeM     = invsee.getItemMeta();
        ItemMeta killM       = kill.getItemMeta();
        ItemMeta msgM        = msg.getItemMeta();
        ItemMeta muteM       = mute.getItemMeta();
        ItemMeta kickM       = kick.getItemMeta();
        ItemMeta flyM        = fly.getItemMeta();


        vanishM.setDisplayName("§6§lVanish");
        rtpM.setDisplayName("§b§lRTP Joueur");
        freezeM.setDisplayName("§9§lFreeze");
        invseeM.setDisplayName("§e§lInvsee");
        killM.setDisplayName("§4§lKill");
        msgM.setDisplayName("§c§lMessage");
        muteM.setDisplayName("§d§lMute");
        kickM.setDisplayName("§5§lKick");
        flyM.setDisplayName("§a§lFly");

        vanish.setItemMeta(vanishM);
        rtp.setItemMeta(rtpM);
        freeze.setItemMeta(freezeM);
        invsee.setItemMeta(invseeM);
        kill.setItemMeta(killM);
        msg.setItemMeta(msgM);
        mute.setItemMeta(muteM);
        kick.setItemMeta(kickM);
        fly.setItemMeta(flyM);


        p.getInventory().setItem(0, vanish);
        p.getInventory().setItem(1, rtp);
        p.getInventory().setItem(2, freeze);
        p.getInventory().setItem(3, invsee);
        p.getInventory().setItem(4, kill);
        p.getInventory().setItem(5, msg);
        p.getInventory().setItem(6, mute);
        p.getInventory().setItem(7, kick);
        p.getInventory().setItem(8, fly);

    }
    public void giveAdminInv(Player p){
        ItemStack mod = new ItemStack(Material.PAPER);
        ItemStack vanished = new ItemStack(Material.BLAZE_POWDER);
        ItemStack flying = new ItemStack(Material.FEATHER);

        ItemMeta modM = mod.getItemMeta();
        ItemMeta vanishedM = vanished.getItemMeta();
        ItemMeta flyingM = flying.getItemMeta();

        modM.setDisplayName("§6§lMod");
        vanishedM.setDisplayName("§9§lVanish");
        flyingM.setDisplayName("§b§lFly");

        // Sharpness I (DAMAGE_ALL) combined with HIDE_ENCHANTS makes the items glow without
        // listing the enchant. The true flag lets addEnchant ignore level limits.
        modM.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
        vanishedM.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
        flyingM.addEnchant(Enchantment.DAMAGE_ALL, 1, true);

        modM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        vanishedM.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        flyingM.addItemFlags(ItemFlag.HIDE_ENCHANTS);


        mod.setItemMeta(modM);
        vanished.setItemMeta(vanishedM);
        flying.setItemMeta(flyingM);

        p.getInventory().setItem(0, mod);
        p.getInventory().setItem(1, vanished);
        p.getInventory().setItem(2, flying);

    }
    /**
     * Gère les items de l'inv admin(JOUEURS)
     */
    public ItemStack getAdminHead(Player p){
        // The lore has two lines, Fly then Vanish. Each is green (§a) when the player is in
        // ModEventsPlayer.flying or invi and red (§c) otherwise, so a flying but visible moderator
        // shows green Fly and red Vanish.
        ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta headM = (SkullMeta) head.getItemMeta();
        // The owner set here is how AdminEventTarget finds the player again from a clicked head.
        headM.setOwningPlayer(p);
        headM.setDisplayName(p.getDisplayName());
        ArrayList<String> lore = new ArrayList<>();
        if(ModEventsPlayer.flying.contains(p)){
            lore.add("§aFly");
        }else{
            lore.add("§cFly");
        }
        if(ModEventsPlayer.invi.contains(p)){
            lore.add("§aVanish");
        }else{
            lore.add("§cVanish");
        }
        headM.setLore(lore);
        head.setItemMeta(headM);
        return head;
    }
}
