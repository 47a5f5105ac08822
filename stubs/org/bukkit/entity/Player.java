// Stand-in for Bukkit's Player and CraftPlayer.
package org.bukkit.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final String name;
	public boolean op;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final EntityPlayer handle = new EntityPlayer(this);

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Every permission follows op alone, while Bukkit weighs each permission's default and
	 * attachments.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound: " + sound);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public void sendMessage(String message) {
		print("message: " + message);
	}

	public void print(String line) {
		super.sendMessage(name + " " + line);
	}
}
