// Stand-in for the Minecraft 1.8.8 server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {

	public final Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
	public final Map<String, Command> commands = new HashMap<>();
	public final Map<String, Player> players = new ConcurrentHashMap<>();
	private final CommandSender console = new CommandSender();
	private final JavaPlugin plugin;

	/**
	 * Enables the main class from plugin.yml right here, while CraftServer loads plugins through
	 * its plugin manager.
	 */
	public CraftServer() throws ReflectiveOperationException {
		Bukkit.setServer(this);
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Unlike CraftServer's dispatchCommand, a leading known player name picks the sender, and
	 * join, op and give only edit players.
	 */
	public void dispatch(String line) {
		String[] words = line.split(" ", 4);
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1]));
			break;
		case "op":
			players.get(words[1]).op = true;
			break;
		case "give":
			players.get(words[1]).getInventory().setItemInHand(new ItemStack(Integer.parseInt(words[2]), words.length > 3 ? words[3] : null));
			break;
		default:
			CommandSender sender = players.containsKey(words[0]) ? players.get(words[0]) : console;
			String[] typed = (sender == console ? line : line.substring(words[0].length() + 1)).split(" ");
			Command command = commands.get(typed[0]);
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.dispatch(line);
		}
		server.plugin.onDisable();
	}
}
