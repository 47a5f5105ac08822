// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private static JavaPlugin plugin;
	private final Path configFile = Paths.get("plugins", (String) getServer().description.get("name"), "config.yml");
	private FileConfiguration config;

	public JavaPlugin() {
		plugin = this;
	}

	/**
	 * Casts the last constructed plugin, while Bukkit finds it by class loader.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugin);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public CraftServer getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	public void saveDefaultConfig() {
		try {
			if (!Files.exists(configFile)) {
				Files.createDirectories(configFile.getParent());
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A missing file throws here, while Bukkit gives an empty config.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try (Reader in = Files.newBufferedReader(configFile)) {
				config.putAll(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try (Writer out = Files.newBufferedWriter(configFile)) {
			new Yaml().dump(getConfig(), out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
