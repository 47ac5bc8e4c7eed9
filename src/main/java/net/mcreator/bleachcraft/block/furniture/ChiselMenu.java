/*
 * Re-sizes tile stacks placed in a one-slot menu to a size chosen with buttons, and records that
 * size on the chisel held in the opening hand. The size is a DataSlot seeded from the chisel's
 * stored size and synced to the client. clickMenuButton changes the size, writes it to the chisel
 * and re-cuts the slot. Any change to the slot's container also re-cuts it, through the overridden
 * setChanged, then slotsChanged, then cutSlot. The menu stays valid only while that hand holds a
 * chisel, and closing it returns the slot's contents to the player.
 */
package net.mcreator.bleachcraft.block.furniture;

import java.util.function.Supplier;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public final class ChiselMenu extends AbstractContainerMenu {
    /**
     * Building a menu before TYPE is replaced throws IllegalStateException.
     */
    public static Supplier<MenuType<ChiselMenu>> TYPE = () -> { throw new IllegalStateException("Chisel menu not registered"); };

    /** The tile slot's position on the GUI. */
    public static final int SLOT_X = 80;
    public static final int SLOT_Y = 62;

    /**
     * Routing setChanged to slotsChanged cuts a tile as soon as it lands in the slot.
     */
    private final SimpleContainer tiles = new SimpleContainer(1) {
        @Override public void setChanged() {
            super.setChanged();
            ChiselMenu.this.slotsChanged(this);
        }
    };
    private final Player player;
    private final InteractionHand hand;
    /**
     * Registered with addDataSlot below so the server's size reaches the client.
     */
    private final DataSlot size = DataSlot.standalone();

    public ChiselMenu(int id, Inventory inventory) { this(id, inventory, InteractionHand.MAIN_HAND); }

    public ChiselMenu(int id, Inventory inventory, InteractionHand hand) {
        super(TYPE.get(), id);
        this.player = inventory.player;
        this.hand = hand;
        this.size.set(ChiselItem.size(player.getItemInHand(hand)));

        addSlot(new Slot(tiles, 0, SLOT_X, SLOT_Y) {
            @Override public boolean mayPlace(ItemStack stack) { return isTile(stack); }
        });
        // Added after the tile slot, so index 0 is the tile slot and indices from 1 up are the
        // player inventory, which quickMoveStack relies on.
        addStandardInventorySlots(inventory, 8, 104);
        addDataSlot(size);
    }

    public static boolean isTile(ItemStack stack) {
        return stack.getItem() instanceof BlockItem b && b.getBlock() instanceof TileBlock;
    }

    /**
     * Stored values below 1, such as 0, read as 1, meaning full blocks.
     */
    public int size() { return Math.max(1, size.get()); }

    /** The size buttons: button id IS the tile size, 1 = full blocks. */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Ids outside 1..MAX_SIZE are rejected.
        if (id < 1 || id > TileBlock.MAX_SIZE) return false;
        size.set(id);
        ItemStack chisel = player.getItemInHand(hand);
        // The size is written to the chisel only if that hand still holds one.
        if (chisel.getItem() instanceof ChiselItem) ChiselItem.setSize(chisel, id);
        cutSlot();
        return true;
    }

    private void cutSlot() {
        ItemStack stack = tiles.getItem(0);
        // The size comparison keeps the setItem below, which re-enters cutSlot through setChanged,
        // from repeating the cut once the stack matches.
        if (!stack.isEmpty() && isTile(stack) && TileBlock.size(stack) != size()) {
            ChiselItem.cut(stack, size());
            tiles.setItem(0, stack);
        }
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        cutSlot();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // Slot 0 empties into the inventory, filling from the end. Inventory stacks move into slot
        // 0 only if they are tiles.
        if (index == 0) {
            if (!moveItemStackTo(stack, 1, slots.size(), true)) return ItemStack.EMPTY;
        } else {
            if (!isTile(stack)) return ItemStack.EMPTY;
            if (!moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the chisel leaves the opening hand.
        return player.getItemInHand(hand).getItem() instanceof ChiselItem;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Hands the slot's stack back to the player so tiles are not lost on close.
        clearContainer(player, tiles);
    }
}
