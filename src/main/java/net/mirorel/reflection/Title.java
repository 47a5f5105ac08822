/*
 * Shows one player a title and subtitle through server packets found by reflection in the running
 * version's classes. send reaches the player's connection and sends a timing packet, then the
 * title, then the subtitle, turning each text into chat JSON with json.
 */
package net.mirorel.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Title {

	/**
	 * Fourth dot-separated part of the server's package, e.g. org.bukkit.craftbukkit.v1_8_R3 gives
	 * v1_8_R3.
	 */
	private final String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

	public void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		try {
			Object handle = player.getClass().getMethod("getHandle").invoke(player);
			Object connection = handle.getClass().getField("playerConnection").get(handle);
			Method sendPacket = connection.getClass().getMethod("sendPacket", nms("Packet"));
			Class<?> packet = nms("PacketPlayOutTitle");
			Class<?> action = nms("PacketPlayOutTitle$EnumTitleAction");
			Constructor<?> text = packet.getConstructor(action, nms("IChatBaseComponent"));
			Method serialize = nms("IChatBaseComponent$ChatSerializer").getMethod("a", String.class);
			// seconds to ticks
			sendPacket.invoke(connection, packet.getConstructor(int.class, int.class, int.class).newInstance(fadeIn * 20, stay * 20, fadeOut * 20));
			sendPacket.invoke(connection, text.newInstance(action.getField("TITLE").get(null), serialize.invoke(null, json(title))));
			sendPacket.invoke(connection, text.newInstance(action.getField("SUBTITLE").get(null), serialize.invoke(null, json(subtitle))));
		} catch (ReflectiveOperationException e) {
			// If a lookup fails before the first send, nothing is sent. A later failure leaves the
			// earlier packets sent. Either way the error is only printed.
			e.printStackTrace();
		}
	}

	private Class<?> nms(String name) throws ClassNotFoundException {
		return Class.forName("net.minecraft.server." + version + "." + name);
	}

	private String json(String text) {
		StringBuilder json = new StringBuilder("{\"text\":\"");
		for (char c : text.toCharArray()) {
			// Control characters, quotes and backslashes become backslash-u escapes, e.g. a quote
			// gives backslash u0022. A null text throws NullPointerException, which the catch in
			// send does not handle.
			json.append(c < ' ' || c == '"' || c == '\\' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return json.append("\"}").toString();
	}
}
