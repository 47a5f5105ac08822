// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final int amount;
	private final ItemMeta meta;

	/**
	 * Here the int is amount, not material.
	 */
	public ItemStack(int amount, String displayName) {
		this.amount = amount;
		meta = displayName == null ? null : new ItemMeta(displayName);
	}

	public int getAmount() {
		return amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}
}
