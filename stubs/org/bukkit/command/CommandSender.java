// Stand-in for Bukkit's CommandSender; the console prints messages as they are.
package org.bukkit.command;

public class CommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
