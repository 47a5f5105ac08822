/*
 * Registers the raffle command executor, then ensures the config holds a prefix, either writing
 * the default or copying the stored value into the static field, and logs enable and disable
 * messages with it.
 */
package net.mirorel.verlosung;

import net.mirorel.cmd.CMD_Verlosung;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static String prefix = "§8» §6Verlosung §8× §7";
	
	public void onEnable() {
		getCommand("verlosung").setExecutor(new CMD_Verlosung());
		
		saveDefaultConfig();
		if(!getConfig().isSet("prefix")) {
			getConfig().set("prefix", prefix);
		}else {
			prefix = getConfig().getString("prefix");
		}
		saveConfig();
		
		getServer().getConsoleSender().sendMessage(prefix + " §aDas Plugin wurde erfolgreich aktiviert!");
		getServer().getConsoleSender().sendMessage(prefix + " §ePlugin was made by plugin-author.example");
	}

	public void onDisable() {
		getServer().getConsoleSender().sendMessage(prefix + " §cDas Plugin wurde erfolgreich deaktiviert!");
		getServer().getConsoleSender().sendMessage(prefix + " §ePlugin was made by plugin-author.example");
	}
	
	/**
	 * Reads the config on each call, so raffle messages use the stored prefix.
	 */
	public String getPrefix() {
		return getConfig().getString("prefix");
	}
}
