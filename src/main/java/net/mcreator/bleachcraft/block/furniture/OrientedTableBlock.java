/*
 * Gives a connected table a horizontal axis that chooses which of two shape sets it uses. For the
 * crosswise case the constructor builds sixteen shapes, one per combination of the four side
 * connections. getShape packs the state's side flags into a four-bit index into that array.
 * Placement copies the axis from a touching table of the same block, and a quarter-turn rotation
 * swaps the axis.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A {@link ConnectedFurnitureBlock} with a horizontal axis. Along Z it uses the inherited shapes; along X it uses
 * shapes drawn from the design turned a quarter.
 */
public final class OrientedTableBlock extends ConnectedFurnitureBlock {
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

	public static final MapCodec<OrientedTableBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()), propertiesCodec()).apply(i, (design, properties) -> new OrientedTableBlock(FurnitureDesign.get(design), properties)));

	/**
	 * Indexed by the connection mask from bit(): north 1, east 2, south 4, west 8, so the 16
	 * entries cover every combination.
	 */
	private final VoxelShape[] crosswise = new VoxelShape[16];

	public OrientedTableBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
		super(design, properties);
		registerDefaultState(defaultBlockState().setValue(AXIS, Direction.Axis.Z));

		for (int mask = 0; mask < 16; mask++) {
			// Copies the loop counter because the lambda may capture only an effectively final
			// local.
			int bits = mask;
			VoxelShape local = design.shape(null, null, name -> {
				Direction direction = Direction.byName(name);
				// In the design's unturned frame a side name counts as connected when the side
				// clockwise of it has its bit set, and the result is then rotated toward west.
				// E.g. mask 2 (east) selects the piece named north, because north's clockwise
				// neighbour is east.
				return direction != null && direction.getAxis().isHorizontal() && (bits & bit(direction.getClockWise())) != 0;
			});

			crosswise[mask] = FurnitureDesign.rotate(local, Direction.WEST);
		}
	}

	/** The connection mask bit for a horizontal side; 0 for up and down. */
	private static int bit(Direction direction) {
		return switch (direction) {
			case NORTH -> 1;
			case EAST -> 2;
			case SOUTH -> 4;
			case WEST -> 8;
			default -> 0;
		};
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		// Adds the axis to the inherited properties; the constructor sets its default to Z.
		builder.add(AXIS);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		if (state.getValue(AXIS) == Direction.Axis.Z)
			return super.getShape(state, level, pos, context);

		// Builds the same mask that indexed crosswise in the constructor; e.g. north and south
		// connected give 1 | 4 = 5, and any side that bit() maps to 0 adds nothing.
		int bits = 0;
		for (Map.Entry<Direction, BooleanProperty> side : SIDES.entrySet())
			if (state.getValue(side.getValue()))
				bits |= bit(side.getKey());

		return crosswise[bits];
	}

	/**
	 * Takes the axis of the first adjacent table of the same kind, or else the axis the player is facing.
	 */
	@Override
	@Nullable
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = super.getStateForPlacement(context);
		if (state == null)
			return null;

		Direction.Axis axis = context.getHorizontalDirection().getAxis();

		// Sides are tried in the horizontal plane's iteration order, and the first table found
		// wins even if other neighbours disagree.
		for (Direction side : Direction.Plane.HORIZONTAL) {
			BlockState other = context.getLevel().getBlockState(context.getClickedPos().relative(side));
			if (other.is(this)) {
				axis = other.getValue(AXIS);
				break;
			}
		}

		return state.setValue(AXIS, axis);
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		BlockState rotated = super.rotate(state, rotation);
		// Only quarter turns swap the axis; a half turn leaves X as X and Z as Z, and the
		// inherited rotation of the other properties is kept in every case.
		boolean quarter = rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90;

		return quarter ? rotated.setValue(AXIS, state.getValue(AXIS) == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X) : rotated;
	}
}
