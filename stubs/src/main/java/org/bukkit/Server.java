package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Door;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's Server and for a Minecraft server: it loads a plug-in as a server does
 * (plugin.yml, main class, data folder plugins/NAME/, commands, onEnable) and runs the console lines
 * of README.md. It keeps the players and blocks in world.dat in its folder from one start to the next.
 */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender("console");
    private HashMap<String, Player> players = new HashMap<>();
    private HashMap<String, Material> placed = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        console.setOp(true);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /**
     * Loads and enables the plug-in in a jar or a folder of classes.
     */
    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        description.getCommands().forEach((name, values) -> commands.put(name, new PluginCommand(name, (String) values.get("usage"))));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    /**
     * Runs console lines until "stop" or the end of the input, then saves the world.
     */
    @SuppressWarnings("unchecked")
    public void run(BufferedReader input) throws Exception {
        File world = new File(folder, "world.dat");
        if (world.exists()) {
            try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(world))) {
                players = (HashMap<String, Player>) stream.readObject();
                placed = (HashMap<String, Material>) stream.readObject();
            }
        }
        for (String line; (line = input.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.split(" ", -1);
            try {
                switch (words[0]) {
                    case "place" -> placed.put(words[1] + " " + words[2] + " " + words[3], Material.valueOf(words[4]));
                    case "op" -> player(words[1]).setOp(true);
                    case "perm" -> player(words[1]).addAttachment(plugin, words[2], true);
                    default -> runAs(words[0].equals("console") ? console : player(words[0]), line, words);
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e);
            }
        }
        try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(world))) {
            stream.writeObject(players);
            stream.writeObject(placed);
        }
    }

    /**
     * "/COMMAND ARGS", "tab /COMMAND ARGS", "inv", or "left X Y Z" and "right X Y Z".
     */
    private void runAs(CommandSender sender, String line, String[] words) {
        int at = words[1].equals("tab") ? 2 : 1;
        if (words[at].startsWith("/")) {
            PluginCommand command = commands.get(words[at].substring(1));
            String[] args = Arrays.copyOfRange(words, at + 1, words.length);
            if (at == 2)
                System.out.println(command.tabComplete(sender, command.getName(), args));
            else
                command.execute(sender, command.getName(), args);
        } else if (words[1].equals("inv")) {
            ((Player) sender).getInventory().forEach(System.out::println);
        } else {
            int x = Integer.parseInt(words[2]), y = Integer.parseInt(words[3]), z = Integer.parseInt(words[4]);
            Block block = block(x, y, z);
            Action action = Action.valueOf(words[1].toUpperCase() + (block == null ? "_CLICK_AIR" : "_CLICK_BLOCK"));
            PlayerInteractEvent event = new PlayerInteractEvent((Player) sender, action, block);
            pluginManager.callEvent(event);
            System.out.println(line + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
        }
    }

    /**
     * A placed door is two blocks of Door data, the upper at y + 1; any other block is one of plain
     * data; null is air.
     */
    private Block block(int x, int y, int z) {
        Material type = placed.get(x + " " + y + " " + z), below = placed.get(x + " " + (y - 1) + " " + z);
        if (type != null)
            return new Block(x, y, z, type, type.name().endsWith("_DOOR") ? (Door) () -> Bisected.Half.BOTTOM : new BlockData() {});
        if (below != null && below.name().endsWith("_DOOR"))
            return new Block(x, y, z, below, (Door) () -> Bisected.Half.TOP);
        return null;
    }

    private Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }
}
