package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A furniture glass block, built from its properties alone; as the game's glass, it hides its faces
 * against the same block.
 */
public final class FurnitureGlassBlock extends TransparentBlock {
	public static final MapCodec<FurnitureGlassBlock> CODEC = simpleCodec(FurnitureGlassBlock::new);

	public FurnitureGlassBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends TransparentBlock> codec() {
		return CODEC;
	}
}
