/*
 * Holds one tile's pattern size and offset for TileBlock, which reads them through size, ox and oz
 * and writes all three together through set. The values are saved and loaded under the keys size,
 * ox and oz.
 */
package net.mcreator.bleachcraft.block.furniture;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Per-tile state for TileBlock: the pattern size and the tile's offset (ox, oz)
 * within the pattern, each kept in [0, size).
 */
public final class TileBlockEntity extends BlockEntity {
	private int size;
	private int ox;
	private int oz;

	public TileBlockEntity(BlockPos pos, BlockState state) {
		// The type comes from TileBlock.TILE_TYPE, which throws until it is replaced, so this
		// cannot be built before registration.
		super(TileBlock.TILE_TYPE.get(), pos, state);
	}

	public int size() {
		return size;
	}

	public int ox() {
		return ox;
	}

	public int oz() {
		return oz;
	}

	public void set(int size, int ox, int oz) {
		this.size = size;
		// Offsets are kept within [0,size).
		this.ox = size > 0 ? Math.floorMod(ox, size) : 0;
		this.oz = size > 0 ? Math.floorMod(oz, size) : 0;
		setChanged();
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		output.putInt("size", size);
		output.putInt("ox", ox);
		output.putInt("oz", oz);
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// Missing keys load as 0. Size 0 is treated as unsized, and TileBlock.borders then leaves
		// the tile's borders as they are.
		size = input.getIntOr("size", 0);
		ox = input.getIntOr("ox", 0);
		oz = input.getIntOr("oz", 0);
	}
}
