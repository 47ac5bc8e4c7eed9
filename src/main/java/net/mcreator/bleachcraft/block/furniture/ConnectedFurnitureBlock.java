/*
 * Keeps a floor-standing furniture block joined to matching neighbours on its four horizontal
 * sides, with its outline chosen by which sides are joined. Placement and every neighbour update
 * call connect, which reads the four adjacent blocks and sets a flag for each side. updateShape
 * first turns the block into air if the block below has lost its sturdy top face. The flags pack
 * into a four-bit mask that indexes sixteen shapes built once in the constructor.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A floor-standing furniture block that connects to neighbours on its four
 * horizontal sides; the connections are updated whenever a neighbour changes.
 */
public class ConnectedFurnitureBlock extends Block {
	public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
	public static final BooleanProperty EAST = BlockStateProperties.EAST;
	public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
	public static final BooleanProperty WEST = BlockStateProperties.WEST;

	/**
	 * Map.of fixes no iteration order, so each loop over this map is written so that order does
	 * not matter: mask() ORs bits, and rotate and mirror read from the unchanged input state.
	 */
	public static final Map<Direction, BooleanProperty> SIDES = Map.of(Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);

	/**
	 * Stores the block as its design id plus the common block properties, and rebuilds it by
	 * looking that id up with FurnitureDesign.get.
	 */
	public static final MapCodec<ConnectedFurnitureBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()), propertiesCodec())
			.apply(instance, (id, p) -> new ConnectedFurnitureBlock(FurnitureDesign.get(id), p)));

	protected final FurnitureDesign design;
	/**
	 * Indexed by the side mask from mask(), so getShape is a plain array read.
	 */
	private final VoxelShape[] shapes = new VoxelShape[16];

	public ConnectedFurnitureBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
		super(properties);
		this.design = design;
		registerDefaultState(stateDefinition.any().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false));

		// One shape per combination of connected sides.
		for (int mask = 0; mask < 16; mask++) {
			// A per-iteration copy is needed because a lambda can only capture an effectively
			// final variable. For mask 5 (NORTH | SOUTH) the predicate accepts only the north and
			// south names, and it rejects any name Direction.byName cannot resolve.
			int bits = mask;
			shapes[mask] = design.shape(null, null, name -> {
				Direction d = Direction.byName(name);
				return d != null && (bits & bit(d)) != 0;
			});
		}
	}

	public FurnitureDesign design() {
		return design;
	}

	/**
	 * Bit layout shared by mask() and the constructor; UP and DOWN map to 0, so they never set a
	 * bit.
	 */
	private static int bit(Direction direction) {
		return switch (direction) {
			case NORTH -> 1;
			case EAST -> 2;
			case SOUTH -> 4;
			case WEST -> 8;
			default -> 0;
		};
	}

	/**
	 * Example: a block joined on north and west gives 1 | 8 = 9, so getShape returns shapes[9].
	 */
	private static int mask(BlockState state) {
		int bits = 0;
		for (Map.Entry<Direction, BooleanProperty> side : SIDES.entrySet()) {
			if (state.getValue(side.getValue()))
				bits |= bit(side.getKey());
		}
		return bits;
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(NORTH, EAST, SOUTH, WEST);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shapes[mask(state)];
	}

	/**
	 * Whether the block at the given position is this block or a furniture block
	 * whose design is listed in this design's joins.
	 */
	protected boolean joins(LevelReader level, BlockPos at) {
		BlockState adjacent = level.getBlockState(at);
		if (adjacent.is(this))
			return true;
		if (!design.joins().isEmpty()) {
			if (adjacent.getBlock()instanceof FacingFurnitureBlock f && design.joins().contains(f.design().id()))
				return true;
			if (adjacent.getBlock()instanceof ConnectedFurnitureBlock c && design.joins().contains(c.design().id()))
				return true;
		}
		return false;
	}

	/** Sets each side property from the neighbouring block on that side. */
	protected BlockState connect(BlockState state, LevelReader level, BlockPos pos) {
		// Each side is decided on its own: a neighbour of this same block always connects, and cap
		// gathers the design-specific cases.
		for (Map.Entry<Direction, BooleanProperty> side : SIDES.entrySet()) {
			BlockState adjacent = level.getBlockState(pos.relative(side.getKey()));
			boolean cap = design.id().equals("las_noches_council_table_square") && adjacent.getBlock()instanceof MultiFurnitureBlock m
					&& m.design().id().equals("las_noches_council_table_round_end");
			// For the v2 square design, a facing neighbour replaces any earlier cap value with
			// whether its design is the v2 round end or the v2 center.
			if (design.id().equals("las_noches_v2_council_table_square") && adjacent.getBlock()instanceof FacingFurnitureBlock f)
				cap = f.design().id().equals("las_noches_v2_council_table_round_end") || f.design().id().equals("las_noches_v2_council_table_center");
			// Listed joins can only switch cap on, never off.
			if (!design.joins().isEmpty()) {
				if (adjacent.getBlock()instanceof FacingFurnitureBlock f && design.joins().contains(f.design().id()))
					cap = true;
				if (adjacent.getBlock()instanceof ConnectedFurnitureBlock c && design.joins().contains(c.design().id()))
					cap = true;
			}
			// Every side is written on each call, so a flag also clears once its neighbour is
			// removed.
			state = state.setValue(side.getValue(), adjacent.is(this) || cap);
		}
		return state;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Sneaking players fall through to the default behaviour. Otherwise both sides report
		// SUCCESS, but only the server seats the player.
		if (!design.seats().isEmpty() && !player.isSecondaryUseActive()) {
			if (!level.isClientSide())
				FurnitureSeats.seat(player, level, pos, hit.getLocation());
			return InteractionResult.SUCCESS;
		}
		return super.useWithoutItem(state, level, pos, player, hit);
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = connect(defaultBlockState(), context.getLevel(), context.getClickedPos());
		return state.canSurvive(context.getLevel(), context.getClickedPos()) ? state : null;
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockPos below = pos.below();
		return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbour,
			RandomSource random) {
		// Losing support wins over recomputing connections.
		if (!state.canSurvive(level, pos))
			return Blocks.AIR.defaultBlockState();
		return connect(state, level, pos);
	}

	/** Hides faces between horizontally adjacent blocks of this block. */
	@Override
	protected boolean skipRendering(BlockState state, BlockState adjacent, Direction direction) {
		return (direction.getAxis().isHorizontal() && adjacent.is(this)) || super.skipRendering(state, adjacent, direction);
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		BlockState result = state;
		for (Map.Entry<Direction, BooleanProperty> side : SIDES.entrySet()) {
			// Example: under a clockwise quarter turn the NORTH flag lands on EAST.
			result = result.setValue(SIDES.get(rotation.rotate(side.getKey())), state.getValue(side.getValue()));
		}
		return result;
	}

	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		BlockState result = state;
		for (Map.Entry<Direction, BooleanProperty> side : SIDES.entrySet()) {
			// Each flag moves to the side that the mirror maps its direction onto, so a mirror
			// that swaps EAST and WEST swaps those two flags.
			result = result.setValue(SIDES.get(mirror.mirror(side.getKey())), state.getValue(side.getValue()));
		}
		return result;
	}
}
