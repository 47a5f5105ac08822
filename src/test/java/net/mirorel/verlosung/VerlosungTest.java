/*
 * Drives the raffle plugin on the stub server and checks what it prints. Each test sends standard
 * output to its own buffer, builds a CraftServer, which enables the plugin, and then types server
 * lines. Each line a player receives begins with that player's name. The tests share the config
 * file on disk, and the raffle test uses whichever one it finds.
 */
package net.mirorel.verlosung;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;

class VerlosungTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Path config = Paths.get("plugins/Verlosung/config.yml");

	private String start(String... lines) throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		new CraftServer();
		return type(lines);
	}

	private String type(String... lines) throws Exception {
		for (String line : lines) {
			Bukkit.getServer().dispatch(line);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Polls every 100 ms for up to 400 rounds, about 40 s, then asserts, and returns the whole
	 * output so far rather than only the match.
	 */
	private String await(String text) throws Exception {
		for (int i = 0; i < 400 && !type().contains(text); i++) {
			Thread.sleep(100);
		}
		assertTrue(type().contains(text), text);
		return type();
	}

	@Test
	void enablePrintsItsLinesAndSavesTheDefaultPrefix() throws Exception {
		Files.deleteIfExists(config);
		Files.deleteIfExists(config.getParent());
		String prefix = "§8» §6Verlosung §8× §7";
		assertEquals(prefix + " §aDas Plugin wurde erfolgreich aktiviert!\n" + prefix
				+ " §ePlugin was made by plugin-author.example\n", start());
		assertTrue(new String(Files.readAllBytes(config), "UTF-8").contains("prefix: " + prefix));
	}

	@Test
	void refusalsCarryTheConfiguredPrefixAndNoUsageLine() throws Exception {
		Files.createDirectories(config.getParent());
		Files.write(config, "prefix: '[V]'".getBytes());
		assertTrue(start("join Alice", "join Bob", "op Alice", "Bob verlosung", "Alice verlosung")
				.startsWith("[V] §aDas Plugin wurde erfolgreich aktiviert!\n[V] §ePlugin"));
		await("Bob message: [V] §cDazu hast du keine Berechtigung!");
		// The check covers the whole output. A refusal must not be followed by the stub's usage
		// line, which Command prints when onCommand returns false.
		assertFalse(await("Alice message: [V] §cBitte halte ein Item mit einem Namen in deiner Hand!").contains("/verlosung"));
	}

	@Test
	void raffleShowsItsTitlesToAllAndGivesTheItemToOne() throws Exception {
		start("join Alice", "join Bob", "op Alice", "give Alice 3 Goldener Apfel", "Alice verlosung");
		await("Bob subtitle: §7Eine Verlosung wurde gestartet");
		type("Alice verlosung");
		await(" §cEs läuft bereits eine Verlosung. Bitte versuche es später erneut!");
		// The winner is whichever player's receives line appears.
		String winner = await("receives: 3x Goldener Apfel").contains("Alice receives") ? "Alice" : "Bob";
		assertFalse(Bukkit.getServer().players.get("Alice").getInventory().getItemInHand().hasItemMeta());
		for (String player : new String[] {"Alice", "Bob"}) {
			// 20 40 20 is fadeIn, stay and fadeOut in ticks, which is 1, 2 and 1 seconds after
			// Title.send multiplies by 20.
			await(player + " times: 20 40 20\n" + player + " title: ");
			for (String subtitle : new String[] {"Eine Verlosung wurde gestartet", "Name§8: §a3x §6Goldener Apfel",
					"Es wird in §e10 Sekunden", "Der Spieler §6" + winner + " §7hat gewonnen"}) {
				await(player + " subtitle: §7" + subtitle);
			}
		}
	}
}
