/*
 * Runs an item raffle on a background thread when a permitted player issues the command. The named
 * item in the player's hand is removed, and every online player sees a series of titles and sounds
 * counting down. One online player is then drawn at random, their name is revealed letter by
 * letter, and the item is added to their inventory. The verlosungState flag is set at the start
 * and cleared at the end or when nobody is online, so a second command during a run only gets a
 * refusal message. The waitFor helpers pause the raffle thread between stages.
 */
package net.mirorel.cmd;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import net.mirorel.reflection.Title;
import net.mirorel.verlosung.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class CMD_Verlosung implements CommandExecutor {

	Thread thread;
	/**
	 * Shared by all command calls on this executor; true while a raffle is running and checked
	 * before a new one may start.
	 */
	private boolean verlosungState = false;

	/**
	 * Looked up when Main builds this executor in onEnable; it supplies the prefix for every
	 * message.
	 */
	Main main = JavaPlugin.getPlugin(Main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {

		// Each call creates a new thread and overwrites this field, so it only refers to the
		// latest run.
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Console and other non-player senders get no reply at all.
				if (!(sender instanceof Player)) {
					return;
				}
				Player p = (Player) sender;
				if (p.hasPermission("verlosung.*")) {
					if (sender instanceof Player) {
						if (!verlosungState) {
							// The display name is required because it is shown in the item title
							// below; items without one are refused.
							if (!p.getInventory().getItemInHand().hasItemMeta() || !p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
								p.sendMessage(
										main.getPrefix() + " §cBitte halte ein Item mit einem Namen in deiner Hand!");
								verlosungState = false;
								// Stops the raffle thread here so the start sequence below is not
								// reached.
								stopThread();
							}

							// Verlosung Start
							verlosungState = true;
							Title t = new Title();
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Eine Verlosung wurde gestartet§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.ANVIL_USE, 1000, 14);
							}

							// Item beschreiben
							ItemStack stack = p.getInventory().getItemInHand();
							// The item leaves the hand before the countdown and exists only in
							// stack until it is given to the winner.
							p.getInventory().setItemInHand(null);
							waitFor(3);
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Name§8: §a" + stack.getAmount() + "x" + " §6"
												+ stack.getItemMeta().getDisplayName(),
										0, 2, 0);
								all.playSound(all.getLocation(), Sound.ANVIL_LAND, 1000, 14);
							}
							waitFor(3);

							// Countdown 10 Sekunden
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Es wird in §e" + 10 + " Sekunden §7ausgelost§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 14);
							}
							// This 5-second pause matches the step from the announced 10 down to
							// 5; the stages before the draw total 3 + 3 + 5 + 1 + 1 + 1 + 1 = 15
							// seconds.
							waitFor(5);

							// Countdown 5 Sekunden
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Es wird in §e" + 5 + " Sekunden §7ausgelost§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 14);
							}
							waitFor(1);

							// Countdown 4 Sekunden
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Es wird in §e" + 4 + " Sekunden §7ausgelost§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 14);
							}
							waitFor(1);

							// Countdown 3 Sekunden
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Es wird in §e" + 3 + " Sekunden §7ausgelost§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 14);
							}
							waitFor(1);

							// Countdown 2 Sekunden
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Es wird in §e" + 2 + " Sekunden §7ausgelost§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 14);
							}
							waitFor(1);

							// Countdown 1 Sekunde
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Es wird in §e" + 1 + " Sekunde §7ausgelost§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 14);
							}
							waitFor(1);

							// Countdown 0 Sekunden
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Es wird in §e" + 0 + " Sekunden §7ausgelost§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 14);
							}

							// Create Array
							int pNumber = 0;
							// Counts online players first so the array can be sized, then reads
							// the player list a second time to fill it.
							for (Player e : Bukkit.getOnlinePlayers()) {
								pNumber++;
							}

							Player[] playerArray = new Player[pNumber];
							int i = 0;

							for (Player verlosungsteilnehmer : Bukkit.getOnlinePlayers()) {
								playerArray[i] = verlosungsteilnehmer;
								i++;
							}

							// Random Number
							if (pNumber == 0) {
								verlosungState = false;
								return;
							}
							// Picks an index from 0 to pNumber - 1; with 4 players the result is
							// 0, 1, 2 or 3.
							int randomNum = ThreadLocalRandom.current().nextInt(0, pNumber);

							// Animation
							waitFor(1);
							Player winner = playerArray[randomNum];
							String winnerName = winner.getName();
							char[] charArray = new char[winnerName.length()];
							// Runs one step past the name: for a 3-letter name, x goes from 0 to
							// 3, the last charAt throws and the catch ignores it, so the fourth
							// title repeats the full name. At 650 ms per step, this takes 2.6
							// seconds.
							for (int x = 0; x <= winnerName.length(); x++) {
								try {
									charArray[x] = winnerName.charAt(x);
								} catch (Exception e) {
								}
								waitForMilli(650);
								String text = String.valueOf(charArray) + "§f§l§kg§r";
								for (Player all : Bukkit.getOnlinePlayers()) {
									t.send(all,
											main.getPrefix()
													+ " §eItem",
											"§7Der Spieler §6" + text + " §7hat gewonnen§8.", 1, 1, 1);
									all.playSound(all.getLocation(), Sound.WOOD_CLICK, 1000, 14);
								}
							}

							// Gewinner ermitteln
							for (Player all : Bukkit.getOnlinePlayers()) {
								t.send(all,
										main.getPrefix()
												+ " §eItem",
										"§7Der Spieler §6" + winner.getName() + " §7hat gewonnen§8.", 1, 2, 1);
								all.playSound(all.getLocation(), Sound.FIREWORK_BLAST2, 1000, 14);
							}
							// Gives the winner the item taken at the start, then clears the flag
							// so a new raffle can begin.
							winner.getInventory().addItem(stack);
							verlosungState = false;
						} else {
							p.sendMessage(main.getPrefix()
									+ " §cEs läuft bereits eine Verlosung. Bitte versuche es später erneut!");
						}
					}
				} else {
					p.sendMessage(main.getPrefix() + " §cDazu hast du keine Berechtigung!");
				}
			}
		});
		thread.start();
		return true;
	}

	/**
	 * Stops whichever thread calls it; here that is always the raffle thread.
	 */
	public void stopThread() {
		Thread.currentThread().stop();
	}

	/**
	 * An interruption is only printed, so a pause can end early and the raffle goes on.
	 */
	public void waitFor(int seconds) {
		try {
			TimeUnit.SECONDS.sleep(seconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void waitForMilli(int milliseconds) {
		try {
			TimeUnit.MILLISECONDS.sleep(milliseconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
