// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {

	private final Player owner;
	private ItemStack hand;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public ItemStack getItemInHand() {
		return hand != null ? hand : new ItemStack(0, null);
	}

	public void setItemInHand(ItemStack item) {
		hand = item;
	}

	/**
	 * Only prints, while Bukkit stores the items and returns leftovers.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			owner.print("receives: " + item.getAmount() + "x " + item.getItemMeta().getDisplayName());
		}
	}
}
