// Stand-in for the Minecraft server's chat component.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {

	private final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	public static class ChatSerializer {

		// reads the JSON as YAML
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent((String) ((Map<?, ?>) new Yaml().load(json)).get("text"));
		}
	}
}
