// Stand-in for Minecraft's BlockItem: places its block the way the game does.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		return place(new BlockPlaceContext(context));
	}

	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace())
			return InteractionResult.FAIL;
		BlockPlaceContext placing = updatePlacementContext(context);
		if (placing == null)
			return InteractionResult.FAIL;
		Level level = placing.getLevel();
		BlockPos pos = placing.getClickedPos();
		BlockState state = block.getStateForPlacement(placing);
		if (state == null || !state.canSurvive(level, pos) || !level.setBlock(pos, state, Block.UPDATE_ALL | Block.UPDATE_IMMEDIATE))
			return InteractionResult.FAIL;
		BlockState placed = level.getBlockState(pos);
		Player player = placing.getPlayer();
		if (placed.is(block))
			block.setPlacedBy(level, pos, placed, player, placing.getItemInHand());
		if (player == null || !player.isCreative())
			placing.getItemInHand().shrink(1);
		// Plays no sound, sends no game event and copies no block entity data from the stack,
		// unlike Minecraft.
		return InteractionResult.SUCCESS;
	}

	public @Nullable BlockPlaceContext updatePlacementContext(BlockPlaceContext context) {
		return context;
	}
}
