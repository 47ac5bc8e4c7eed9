// Stand-in for Minecraft's Inventory: 36 slots, the first nine the hotbar, and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	public final Player player;
	ItemStack offhand = ItemStack.EMPTY;
	private int selected;

	public Inventory(Player player) {
		super(36);
		this.player = player;
	}

	public ItemStack getSelectedItem() {
		return getItem(selected);
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	/** Merges the stack into matching stacks, then into the first empty slot. */
	public void placeItemBackInInventory(ItemStack stack) {
		for (int slot = 0; slot < getContainerSize(); slot++) {
			ItemStack item = getItem(slot);
			if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(item, stack)) {
				int moved = Math.min(stack.getCount(), item.getMaxStackSize() - item.getCount());
				item.grow(moved);
				stack.shrink(moved);
			}
		}
		for (int slot = 0; slot < getContainerSize() && !stack.isEmpty(); slot++)
			if (getItem(slot).isEmpty()) {
				setItem(slot, stack);
				return;
			}
	}
}
