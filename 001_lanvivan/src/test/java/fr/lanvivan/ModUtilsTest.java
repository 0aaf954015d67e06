/*
 * Runs the plugin end to end. Before each test, start builds a fresh Server in a JUnit temp folder
 * and points System.out at a buffer, so player messages, command echoes and show dumps all become
 * text the assertions can search. Each step goes through run, which clears the buffer and returns
 * only the output of its own lines. Mod joins first with every permission used here and Bob second
 * with none, so the online list holds Mod at index 0, Bob at 1 and any later joiner at 2. Tools
 * are picked with hold N, where N is the tool's hotbar slot.
 */
package fr.lanvivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin in the stand-in server through console lines, as players would. */
class ModUtilsTest {
    private static final PrintStream STDOUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * JUnit gives each test a fresh empty folder, so the plugin writes its default config anew and
     * no edit carries over to another test.
     */
    @TempDir
    File dir;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // UTF-8 here matches the decoding in run; otherwise the § codes and accented letters in
        // the expected strings would not match.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new Server(dir);
        run("join Mod mod.use mod.reload admin.use admin.remove", "join Bob");
    }

    @AfterEach
    void restore() {
        System.setOut(STDOUT);
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Edits the config file on disk and reloads it with /mod reload. */
    private void editConfig(String from, String to) throws IOException {
        Path config = dir.toPath().resolve("plugins/ModUtils/config.yml");
        Files.writeString(config, Files.readString(config).replace(from, to));
        assertTrue(run("Mod /mod reload").contains("[Mod] §aConfig Reloaded"));
    }

    @Test
    void startWritesTheDefaultConfigAndStopGivesTheInventoryBack() {
        assertTrue(new File(dir, "plugins/ModUtils/config.yml").exists());
        run("Mod give DIRT", "Mod /mod");
        // Called directly rather than through run, so the buffer is not cleared and the next check
        // can still read the shutdown message.
        server.stop();
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[ModUtils] Plugin Innactif"));
        assertTrue(run("Mod show").contains("inventory: Mod {0=DIRT x1}"));
        assertTrue(Main.getInstance().modo.isEmpty());
    }

    @Test
    void modGivesTheNineToolsAndModAgainGivesTheInventoryBack() {
        Player mod = Bukkit.getOnlinePlayers().get(0);
        // Slot 20 lies outside the hotbar slots 0 to 8 that the tools take, so the apple must
        // survive both entering and leaving mod mode.
        mod.getInventory().setItem(20, new ItemStack(Material.APPLE));
        String shown = run("Mod give DIRT 3", "Mod /mod", "Mod show");
        assertTrue(shown.contains("[Mod] §aMode Modo activé"));
        // These are the slots that hold selects in the other tests: 0 Vanish, 1 RTP, 2 Freeze, 3
        // Invsee, 4 Kill, 5 Message, 6 Mute, 7 Kick, 8 Fly.
        assertTrue(shown.contains("{0=BLAZE_POWDER x1 \"§6§lVanish\" [], 1=DIAMOND_HELMET x1 \"§b§lRTP Joueur\" [], "
            + "2=PACKED_ICE x1 \"§9§lFreeze\" [], 3=ENDER_EYE x1 \"§e§lInvsee\" [], 4=BEDROCK x1 \"§4§lKill\" [], "
            + "5=PAPER x1 \"§c§lMessage\" [], 6=BARRIER x1 \"§d§lMute\" [], 7=STICK x1 \"§5§lKick\" [], "
            + "8=FEATHER x1 \"§a§lFly\" [], 20=APPLE x1}"));
        shown = run("Mod /mod", "Mod show");
        assertTrue(shown.contains("[Mod] §cMode Modo désactivé"));
        assertTrue(shown.contains("inventory: Mod {0=DIRT x3, 20=APPLE x1}"));
        // Mod reconnects while in mod mode: join replaces Mod with a new Player object that has
        // the same name-based UUID and an empty inventory, and leaving mod mode must put the saved
        // items onto that new object.
        run("Mod /mod", "join Mod mod.use mod.reload admin.use admin.remove");
        assertTrue(run("Mod /mod", "Mod show").contains("inventory: Mod {0=DIRT x3, 20=APPLE x1}"));
    }

    @Test
    void modIsRefusedInSpectatorModeAndWithoutThePermission() {
        assertTrue(run("Bob /mod").contains("[Bob] §cVous n'avez pas la permission de faire cela !"));
        assertTrue(run("Mod gamemode SPECTATOR", "Mod /mod").contains("[Mod] §cVous devez être en mode survie pour faire ceci"));
        assertTrue(Main.getInstance().modo.isEmpty());
    }

    @Test
    void reloadReadsTheEditedConfig() throws IOException {
        editConfig("&cAttention", "&eNouveau");
        assertTrue(run("Mod /mod", "Mod hold 5", "Mod rightclick Bob").contains("[Bob] §eNouveau"));
    }

    @Test
    void adminMenuShowsOneHeadPerModeratorAndAClickTakesThemOutOfModMode() {
        run("Mod give DIRT", "Mod /mod", "Mod hold 0", "Mod rightclick");
        String shown = run("Mod /admin", "Mod show");
        // The head's lore marks each toggle with §a when on and §c when off, so this shows Vanish
        // on and Fly off.
        assertTrue(shown.contains("open: §c§lJoueurs Mod {0=PLAYER_HEAD x1 \"Mod\" [§cFly, §aVanish]}"));
        assertEquals(27, Bukkit.getOnlinePlayers().get(0).getOpenInventory().getContents().length);
        // With the menu open, click 0 clicks the head in its first slot; Mod has admin.remove, so
        // the menu closes and Mod leaves mod mode.
        shown = run("Mod click 0", "Mod show");
        assertTrue(shown.contains("open: null"));
        assertTrue(shown.contains("inventory: Mod {0=DIRT x1}"));
        assertTrue(Main.getInstance().modo.isEmpty());
    }

    @Test
    void adminMenuClickIsRefusedWithoutAdminRemove() {
        run("join Admin admin.use", "Mod /mod", "Admin /admin");
        assertTrue(run("Admin click 0").contains("[Admin] §cVous n'avez pas la permission de faire cela !"));
        // Bob has no menu open, so click 0 clicks slot 0 of his own inventory; the assertion
        // expects nothing at all to be printed.
        assertEquals("", run("Bob give DIRT", "Bob click 0"));
        assertTrue(Main.getInstance().modo.contains(Bukkit.getOnlinePlayers().get(0).getUniqueId()));
    }

    @Test
    void adminMenuHeadOfAModeratorWhoLeftOrWentOfflineDoesNothing() {
        // Mod2's head is in the menu when Mod opens it, but Mod2 leaves mod mode before Mod
        // clicks.
        run("join Mod2 mod.use", "Mod2 give DIRT", "Mod2 /mod", "Mod /admin", "Mod2 /mod", "Mod click 0");
        assertTrue(run("Mod2 show").contains("inventory: Mod2 {0=DIRT x1}"));
        // Both enter mod mode and Mod opens the menu, then kicks Mod2 with the Kick tool before
        // clicking, so the click meets a moderator who is offline.
        run("Mod2 /mod", "Mod /mod", "Mod /admin", "Mod hold 7", "Mod rightclick Mod2", "Mod click 0");
        assertTrue(run("Mod /admin", "Mod show").contains("open: §c§lJoueurs Mod {0=PLAYER_HEAD x1 \"Mod\" [§cFly, §cVanish]}"));
        server.stop();
        assertTrue(run("Mod show").contains("inventory: Mod {}"));
    }

    @Test
    void vanishHidesFromEveryoneAndShowsAgain() {
        assertTrue(run("Mod /mod", "Mod rightclick", "Mod show").contains("hidden from: [Bob]"));
        assertTrue(run("Mod rightclick", "Mod show").contains("hidden from: []"));
    }

    @Test
    void rtpTeleportsToAnOnlinePlayer() {
        run("Bob move 10 64 10", "Mod /mod", "Mod hold 1");
        // Retries up to 60 clicks and stops as soon as Mod stands on Bob's spot; the check after
        // the loop fails if no click got there.
        for (int i = 0; i < 60 && !run("Mod show").contains("Mod at 10.0 64.0 10.0"); i++) {
            run("Mod rightclick");
        }
        assertTrue(run("Mod show").contains("Mod at 10.0 64.0 10.0"));
    }

    @Test
    void flyAllowsFlightAndTakesItAway() {
        assertTrue(run("Mod /mod", "Mod hold 8", "Mod rightclick", "Mod show").contains("allow-flight true, flying true"));
        assertTrue(run("Mod rightclick", "Mod show").contains("allow-flight false, flying false"));
    }

    @Test
    void invseeOpensThePlayersInventory() {
        assertTrue(run("Bob give DIRT", "Mod /mod", "Mod hold 3", "Mod rightclick Bob", "Mod show").contains("open: Bob {0=DIRT x1}"));
    }

    @Test
    void freezeUndoesEachMoveUntilUnfrozenAndActsOncePerClick() {
        String shown = run("Mod /mod", "Mod hold 2", "Mod rightclick Bob", "Bob move 5 64 5", "Bob show");
        // A rightclick on a player fires one event per hand. Splitting with limit -1 counts the
        // notices: one notice gives two pieces, and 2 - 1 = 1.
        assertEquals(1, shown.split("Le joueur est désormais Freeze", -1).length - 1);
        assertTrue(shown.contains("[Bob] §4Tu es Freeze !"));
        assertTrue(shown.contains("Bob at 0.0 64.0 0.0"));
        assertTrue(run("Mod rightclick Bob", "Bob move 5 64 5", "Bob show").contains("Bob at 5.0 64.0 5.0"));
    }

    @Test
    void killDeals100Damage() {
        // Bob's 20 health minus 100 is floored at 0.0.
        assertTrue(run("Mod /mod", "Mod hold 4", "Mod rightclick Bob", "Bob show").contains("health 0.0"));
    }

    @Test
    void messageSendsTheConfiguredAlert() {
        assertTrue(run("Mod /mod", "Mod hold 5", "Mod rightclick Bob")
            .contains("[Bob] §cAttention, ton comportement ne respecte pas les règles du serveur !"));
    }

    @Test
    void muteBlocksChatAndUnmuteLetsItOut() {
        String shown = run("Mod /mod", "Mod hold 6", "Mod rightclick Bob", "Bob chat salut");
        assertTrue(shown.contains("[Bob] §4Tu es mute !"));
        assertFalse(shown.contains("<Bob> salut"));
        assertTrue(run("Mod rightclick Bob", "Bob chat salut").contains("[Mod] <Bob> salut"));
        // Mod2 freezes Bob between the two hands of Mod's click; both hold after Bob reconnects.
        run("join Mod2 mod.use", "Mod2 /mod", "Mod2 hold 2");
        List<Player> online = Bukkit.getOnlinePlayers();
        // Mod still holds Mute and Mod2 holds Freeze. For each slot in EquipmentSlot order, Mod's
        // event comes first, so each moderator's two events are split by the other's.
        for (EquipmentSlot hand : EquipmentSlot.values()) {
            server.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(online.get(0), online.get(1), hand));
            server.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(online.get(2), online.get(1), hand));
        }
        // join Bob makes a new Player object with the same UUID; the mute and freeze set on the
        // old object must still block his chat and undo his move.
        shown = run("join Bob", "Bob chat salut", "Bob move 1 64 1", "Bob show");
        assertTrue(shown.contains("[Bob] §4Tu es mute !"));
        assertTrue(shown.contains("Bob at 0.0 64.0 0.0"));
    }

    @Test
    void kickMakesThePlayerLeave() {
        assertTrue(run("Mod /mod", "Mod hold 7", "Mod rightclick Bob", "Bob show").contains("online false"));
    }

    @Test
    void customActionsRunWithThePlayersNameWhenBooleansAreFalse() throws IOException {
        // With mute and kick set to false, those tools run a command with the target's name
        // instead, as the issued-command echoes show.
        editConfig("mute: true", "mute: false");
        editConfig("kick: true", "kick: false");
        run("Mod /mod");
        assertTrue(run("Mod hold 6", "Mod rightclick Bob").contains("Mod issued server command: /mute Bob"));
        String shown = run("Mod hold 7", "Mod rightclick Bob", "Bob show");
        assertTrue(shown.contains("Mod issued server command: /kick Bob"));
        assertTrue(shown.contains("online true"));
    }

    @Test
    void giveAdminInvGivesThreeGlintingItems() {
        Player mod = Bukkit.getOnlinePlayers().get(0);
        new Commandes().giveAdminInv(mod);
        assertTrue(run("Mod show").contains("{0=PAPER x1 \"§6§lMod\" [], 1=BLAZE_POWDER x1 \"§9§lVanish\" [], 2=FEATHER x1 \"§b§lFly\" []}"));
        for (int slot = 0; slot < 3; slot++) {
            // DAMAGE_ALL combined with HIDE_ENCHANTS gives the item a glint in game without
            // showing the enchantment line.
            assertTrue(mod.getInventory().getItem(slot).getItemMeta().hasEnchant(Enchantment.DAMAGE_ALL));
            assertTrue(mod.getInventory().getItem(slot).getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        }
    }
}
