// Stand-in for Bukkit's sounds.
package org.bukkit;

public enum Sound {
	ANVIL_USE, ANVIL_LAND, CHICKEN_EGG_POP, WOOD_CLICK, FIREWORK_BLAST2
}
