/*
 * Extends the facing furniture block with four flags telling whether the window joins a neighbour
 * on its left, right, top or bottom. On placement and on every neighbour update, connect reads
 * those neighbours relative to the facing and counts only those that samePlane accepts. The mask
 * built from the flags, together with the facing, selects one of 64 shapes built in the
 * constructor. Rotation turns only the facing, while mirroring may swap left and right.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A facing window that connects to windows in the same plane on its left,
 * right, top and bottom.
 */
public final class ConnectedWindowBlock extends FacingFurnitureBlock {
	public static final BooleanProperty LEFT = BooleanProperty.create("left");
	public static final BooleanProperty RIGHT = BooleanProperty.create("right");
	public static final BooleanProperty UP = BlockStateProperties.UP;
	public static final BooleanProperty DOWN = BlockStateProperties.DOWN;

	public static final MapCodec<ConnectedWindowBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()), propertiesCodec())
			.apply(instance, (id, p) -> new ConnectedWindowBlock(FurnitureDesign.get(id), p)));

	/**
	 * The bit order used in the constructor (left 1, right 2, up 4, down 8) must match the mask
	 * built in getShape.
	 */
	private final Map<Direction, VoxelShape[]> shapes = new EnumMap<>(Direction.class);

	public ConnectedWindowBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
		super(design, properties);
		registerDefaultState(defaultBlockState().setValue(LEFT, false).setValue(RIGHT, false).setValue(UP, false).setValue(DOWN, false));

		// One shape per facing and combination of connected edges.
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			VoxelShape[] list = new VoxelShape[16];
			for (int mask = 0; mask < 16; mask++) {
				int bits = mask;
				VoxelShape shape = design.shape(null, null, name -> {
					int bit = switch (name) {
						case "left" -> 1;
						case "right" -> 2;
						case "up" -> 4;
						case "down" -> 8;
						default -> 0;
					};
					return (bits & bit) != 0;
				});
				// Each shape is built in the design's own orientation and then turned to the
				// facing.
				list[mask] = FurnitureDesign.rotate(shape, facing);
			}
			shapes.put(facing, list);
		}
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(LEFT, RIGHT, UP, DOWN);
	}

	/**
	 * Only the axis is compared, so a window facing NORTH joins one facing SOUTH. FACING is read
	 * only after family is true, so a block without that property is never queried.
	 */
	private boolean samePlane(BlockState other, Direction facing) {
		boolean family = other.is(this) || (!design.joins().isEmpty()
				&& other.getBlock() instanceof ConnectedWindowBlock w && design.joins().contains(w.design().id()));
		return family && other.getValue(FACING).getAxis() == facing.getAxis();
	}

	private BlockState connect(BlockState state, LevelReader level, BlockPos pos) {
		// LEFT follows the clockwise neighbour and RIGHT the counter-clockwise one, so for a
		// window facing NORTH, LEFT tracks the east block and RIGHT the west block.
		Direction facing = state.getValue(FACING);
		// Only windows facing along the same axis connect.
		return state.setValue(LEFT, samePlane(level.getBlockState(pos.relative(facing.getClockWise())), facing))
				.setValue(RIGHT, samePlane(level.getBlockState(pos.relative(facing.getCounterClockWise())), facing))
				.setValue(UP, samePlane(level.getBlockState(pos.above()), facing))
				.setValue(DOWN, samePlane(level.getBlockState(pos.below()), facing));
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The window faces the placing player, and its connections are set at once.
		return connect(defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite()), context.getLevel(), context.getClickedPos());
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
		// Only the connections are recomputed; support is not checked here.
		return connect(state, level, pos);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		int mask = (state.getValue(LEFT) ? 1 : 0) | (state.getValue(RIGHT) ? 2 : 0)
				| (state.getValue(UP) ? 4 : 0) | (state.getValue(DOWN) ? 8 : 0);
		// Example: facing EAST with left and down joined gives 1 | 8 = 9, so shapes.get(EAST)[9]
		// is used.
		return shapes.get(state.getValue(FACING))[mask];
	}

	/** Hides faces between windows of this block in the same plane. */
	@Override
	protected boolean skipRendering(BlockState state, BlockState adjacent, Direction side) {
		// The side must lie off the facing axis, so front and back faces always render. A window
		// facing NORTH with a matching window above hides its UP face.
		return (adjacent.is(this) && adjacent.getValue(FACING).getAxis() == state.getValue(FACING).getAxis()
						&& side.getAxis() != state.getValue(FACING).getAxis())
				|| super.skipRendering(state, adjacent, side);
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		// The edge flags are relative to the facing, so turning the facing alone keeps them
		// correct.
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		Direction facing = state.getValue(FACING);
		Direction newFacing = mirror.mirror(facing);
		// Left and right swap when the mirror reverses the sideways direction.
		boolean reverses = mirror.mirror(facing.getClockWise()) != newFacing.getClockWise();
		// Example: if the mirror turns NORTH into SOUTH but leaves EAST as EAST, the mirrored
		// clockwise side (EAST) differs from SOUTH's clockwise side (WEST), so LEFT and RIGHT are
		// exchanged.
		BlockState result = state.setValue(FACING, newFacing);
		return reverses ? result.setValue(LEFT, state.getValue(RIGHT)).setValue(RIGHT, state.getValue(LEFT)) : result;
	}
}
