package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A furniture glass block, built from its properties alone; it hides its faces
 * against the same block.
 */
public final class FurnitureGlassBlock extends Block {
	public static final MapCodec<FurnitureGlassBlock> CODEC = simpleCodec(FurnitureGlassBlock::new);

	public FurnitureGlassBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	/** Hides faces between adjacent blocks of this block. */
	@Override
	protected boolean skipRendering(BlockState state, BlockState adjacent, Direction direction) {
		return adjacent.is(this) || super.skipRendering(state, adjacent, direction);
	}
}
