// Stand-in for Minecraft's Player: hands, inventory, open menu and the overlay message.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private boolean creative;
	private int containerCounter;
	public @Nullable AbstractContainerMenu containerMenu;
	/** The title of the open menu, as the game sends it with the menu. */
	public @Nullable Component containerTitle;
	/** The last action bar message, for the host to show. */
	public @Nullable Component overlayMessage;

	public Player(Level level) {
		// Has no entity type here, so getType gives null; Minecraft's player is of the player
		// type.
		super(null, level);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.offhand;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			inventory.setItem(inventory.getSelectedSlot(), stack);
		else
			inventory.offhand = stack;
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	public boolean isSecondaryUseActive() {
		return isShiftKeyDown();
	}

	public boolean isCreative() {
		return creative;
	}

	public void setCreative(boolean creative) {
		this.creative = creative;
	}

	public Vec3 getEyePosition() {
		// Eye height is fixed at 1.62 here; in Minecraft it lowers when the player crouches or
		// swims.
		return position().add(0, 1.62, 0);
	}

	public OptionalInt openMenu(@Nullable MenuProvider provider) {
		if (provider == null)
			return OptionalInt.empty();
		closeContainer();
		containerMenu = provider.createMenu(++containerCounter, inventory, this);
		containerTitle = provider.getDisplayName();
		return OptionalInt.of(containerCounter);
	}

	public void closeContainer() {
		if (containerMenu != null)
			containerMenu.removed(this);
		containerMenu = null;
		containerTitle = null;
	}

	public void sendOverlayMessage(Component message) {
		overlayMessage = message;
	}
}
