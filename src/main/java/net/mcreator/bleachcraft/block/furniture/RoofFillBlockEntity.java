/*
 * Holds the fill block state of one roof tile, saves it under the key "fill" and sends it to
 * clients in the block entity data packet. Changing the fill marks the entity changed and sends a
 * block update so clients get the new state. When a client loads the received data it asks the
 * level for a redraw.
 */
package net.mcreator.bleachcraft.block.furniture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Stores the block state a roof tile is filled with, and syncs it to clients.
 */
public final class RoofFillBlockEntity extends BlockEntity {
	/**
	 * Volatile so a new fill written on one thread is visible to others that read it; it starts as
	 * white concrete until it is set or loaded.
	 */
	private volatile BlockState fill = Blocks.CONCRETE.white().defaultBlockState();

	public RoofFillBlockEntity(BlockPos pos, BlockState state) {
		super(RoofTileBlock.FILL_TYPE.get(), pos, state);
	}

	public BlockState fill() {
		return fill;
	}

	public void setFill(BlockState fill) {
		this.fill = fill;
		setChanged();

		// An entity not yet placed in a level has nothing to notify; the new fill is still stored
		// and marked changed.
		if (level != null)
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		output.store("fill", BlockState.CODEC, fill);
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// Missing or unreadable data falls back to the same white concrete default.
		fill = input.read("fill", BlockState.CODEC).orElse(Blocks.CONCRETE.white().defaultBlockState());

		// On the client only, an update with identical old and new states asks for the block to be
		// redrawn with the new fill.
		if (level != null && level.isClientSide())
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_IMMEDIATE);
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		// The update tag carries just this entity's own saved data, the fill included.
		return saveCustomOnly(registries);
	}
}
