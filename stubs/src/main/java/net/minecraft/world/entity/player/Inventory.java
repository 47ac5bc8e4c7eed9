// Stand-in for Minecraft's Inventory: 36 slots, the first nine the hotbar, and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final Player player;
	private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	ItemStack offhand = ItemStack.EMPTY;
	private int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getSelectedItem() {
		return items.get(selected);
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = items.get(slot);
		items.set(slot, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public void setChanged() {
	}

	/** Merges the stack into matching stacks, then into the first empty slot. */
	public void placeItemBackInInventory(ItemStack stack) {
		for (ItemStack item : items)
			if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(item, stack)) {
				int moved = Math.min(stack.getCount(), item.getMaxStackSize() - item.getCount());
				item.grow(moved);
				stack.shrink(moved);
			}
		for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++)
			if (items.get(slot).isEmpty()) {
				items.set(slot, stack);
				return;
			}
	}
}
