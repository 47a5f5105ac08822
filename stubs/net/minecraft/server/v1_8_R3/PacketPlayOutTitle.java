// Stand-in for the Minecraft server's title packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

	private final String shown;

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		shown = "times: " + fadeIn + " " + stay + " " + fadeOut;
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		shown = action.name().toLowerCase() + ": " + text;
	}

	@Override
	public String toString() {
		return shown;
	}

	/**
	 * Lacks the server's TIMES, CLEAR and RESET actions.
	 */
	public enum EnumTitleAction {
		TITLE, SUBTITLE
	}
}
