// Stand-in for a Minecraft server running the Bukkit API: it hosts the one plugin whose plugin.yml is on the
// classpath and takes console lines for its players (see README). Not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /** The plugin's data folder, plugins/NAME under the folder the server runs in. */
    public final File dataFolder;
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    /** Loads the plugin as the host does: reads plugin.yml, registers its commands, creates main, enables it. */
    @SuppressWarnings("unchecked")
    public Server(File folder) throws ReflectiveOperationException {
        // Overwrites the static server on every construction, while Bukkit.setServer refuses a
        // second server.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        dataFolder = new File(folder, "plugins/" + description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands"))
            .forEach((name, command) -> commands.put(name, new PluginCommand(name, command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Runs a command line without its slash for a player, as typed or through performCommand. */
    public boolean dispatch(Player player, String line) {
        // Prints the issued-command line for performCommand as well, while the game logs it only
        // for commands a player types.
        System.out.println(player.getName() + " issued server command: /" + line);
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** One console line, as the README lists them. */
    public void console(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
            return;
        }
        Player player = players.get(words[0]);
        if (player == null || words.length < 2) {
            System.out.println("Unknown player or no action: " + line);
        } else if (words[1].startsWith("/")) {
            dispatch(player, line.substring(line.indexOf('/') + 1).trim());
        } else {
            act(player, words);
        }
    }

    private void act(Player player, String[] words) {
        switch (words[1]) {
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "give" -> player.getInventory().addItem(
                new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[2]));
            case "rightclick" -> {
                if (words.length == 2) {
                    pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                } else {
                    // The game fires it once for each hand.
                    Player other = players.get(words[2]);
                    pluginManager.callEvent(new PlayerInteractAtEntityEvent(player, other, EquipmentSlot.HAND));
                    pluginManager.callEvent(new PlayerInteractAtEntityEvent(player, other, EquipmentSlot.OFF_HAND));
                }
            }
            case "click" -> {
                Inventory open = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
                pluginManager.callEvent(new InventoryClickEvent(player, new InventoryView(open), open.getItem(Integer.parseInt(words[2]))));
            }
            case "move" -> player.move(new Location(
                Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "chat" -> {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
                // Fires the chat event synchronously on the calling thread; the game fires
                // AsyncPlayerChatEvent off the main thread for typed chat.
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    String text = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
                    Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage("<" + player.getName() + "> " + text));
                }
            }
            case "show" -> System.out.println(player);
            default -> System.out.println("Unknown action: " + words[1]);
        }
    }

    public void stop() {
        // Only disables the plugin, so players stay online and can still act, unlike a real
        // shutdown, which disconnects them.
        plugin.onDisable();
    }
}
