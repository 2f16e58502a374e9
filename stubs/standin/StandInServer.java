// Stands in for a Bukkit server (stubs/, see README): loads the plug-in that plugin.yml names and runs a console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private static final Map<Player, List<ItemStack>> inventories = new LinkedHashMap<>();

    /**
     * Sets a new server as Bukkit's, creates the main class of plugin.yml with its data folder
     * pluginsFolder/name, and enables it.
     */
    public static JavaPlugin start(File pluginsFolder) throws Exception {
        Bukkit.setServer(new Server());
        Map<String, Object> yml;
        // Reads a single plugin.yml from the classpath, where Bukkit reads one from each jar in
        // the plugins folder.
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        // onEnable runs right after creation, with no onLoad call such as Bukkit makes first.
        plugin.onEnable();
        System.out.println("Enabled " + name + " " + yml.get("version"));
        return plugin;
    }

    /**
     * Reads console lines until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        start(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each line is one of this stub's own verbs, not a server command, and only stop ends the
        // loop.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.trim().isEmpty()) continue;
            try {
                run(line.trim().split(" +"));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static void run(String[] w) {
        switch (w[0]) {
            case "join":
                Player joined = new Player(arg(w, 1, "player"), w.length > 2 && w[2].equals("op"));
                Bukkit.getServer().addPlayer(joined);
                inventories.put(joined, new ArrayList<>());
                System.out.println(joined.getName() + " joined" + (joined.isOp() ? " as an operator" : ""));
                break;
            case "type":
                arg(w, 2, "text");
                player(w).chat(String.join(" ", w).split(" ", 3)[2]);
                break;
            case "give":
                List<ItemStack> items = inventories.get(player(w));
                ItemStack item = new ItemStack(constant(Material.class, arg(w, 2, "material")));
                for (int i = 3; i < w.length; i++) {
                    String[] e = w[i].split(":");
                    item.addUnsafeEnchantment(constant(Enchantment.class, e[0]), Integer.parseInt(arg(e, 1, "level")));
                }
                items.add(item);
                System.out.println("Gave " + item.getType() + " in slot " + (items.size() - 1));
                break;
            case "click":
                Bukkit.getPluginManager().callEvent(new InventoryClickEvent(slot(w)));
                System.out.println("Clicked slot " + w[2]);
                break;
            case "inv":
                List<ItemStack> inventory = inventories.get(player(w));
                for (int i = 0; i < inventory.size(); i++) {
                    ItemStack it = inventory.get(i);
                    System.out.println(i + ": " + it.getType() + " " + it.getEnchantments() + " lore=" + it.getItemMeta().getLore());
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown verb: " + w[0]);
        }
    }

    private static String arg(String[] w, int i, String what) {
        if (i >= w.length) throw new IllegalArgumentException("Missing " + what);
        return w[i];
    }

    private static Player player(String[] w) {
        Player p = Bukkit.getServer().getPlayerExact(arg(w, 1, "player"));
        if (p == null) throw new IllegalArgumentException("Unknown player: " + w[1]);
        return p;
    }

    private static ItemStack slot(String[] w) {
        List<ItemStack> items = inventories.get(player(w));
        String slot = arg(w, 2, "slot");
        if (!slot.matches("\\d+") || Integer.parseInt(slot) >= items.size()) throw new IllegalArgumentException("Unknown slot: " + slot);
        return items.get(Integer.parseInt(slot));
    }

    private static <E extends Enum<E>> E constant(Class<E> type, String name) {
        try {
            return Enum.valueOf(type, name.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Unknown " + type.getSimpleName().toLowerCase() + ": " + name);
        }
    }
}
