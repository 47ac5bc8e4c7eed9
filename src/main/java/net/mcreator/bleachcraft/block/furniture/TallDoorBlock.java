/*
 * Builds a door that stands as a column of blocks, one section per block. getStateForPlacement
 * checks that each cell above the clicked one is free and that the floor is sturdy, and
 * setPlacedBy then writes sections 1..height-1 above the base. updateShape keeps the column whole
 * by turning any section with a missing or misnumbered vertical neighbour into air. Clicks and
 * redstone find the bottom section by stepping down by the section value, and setColumn rewrites
 * OPEN and POWERED on each section. Blocks must be built through create, which sets the
 * thread-local height that createBlockStateDefinition reads inside the super constructor.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A door of any height assembled from one block tall section blocks. The bottom
 * section is section=0; every section carries FACING/HINGE/OPEN/POWERED and copies
 * them from its vertical neighbours through updateShape. Opening one section acts
 * on the whole door.
 *
 * The section count varies per door, so blocks are built per-design through
 * create(...).
 */
public final class TallDoorBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.DOOR_HINGE;
	public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

	/**
	 * Each shape is a slab 3/16 thick lying against one block face. SOUTH_AABB lies on the north
	 * edge (z 0..3), NORTH_AABB on the south edge, WEST_AABB on the east edge and EAST_AABB on the
	 * west edge.
	 */
	private static final VoxelShape SOUTH_AABB = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 3.0D);
	private static final VoxelShape NORTH_AABB = Block.box(0.0D, 0.0D, 13.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape WEST_AABB = Block.box(13.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape EAST_AABB = Block.box(0.0D, 0.0D, 0.0D, 3.0D, 16.0D, 16.0D);

	/**
	 * Only the design id and the block properties are stored. Decoding goes through create, so the
	 * height comes from the design looked up by id and the section range is built to match it.
	 */
	public static final MapCodec<TallDoorBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()),
			propertiesCodec()
	).apply(i, (id, p) -> create(FurnitureDesign.get(id), p)));

	/** Height of the door whose block is being built; createBlockStateDefinition runs inside
	 *  the super constructor, before the fields are set. section spans 0..max(1,height-1). */
	private static final ThreadLocal<Integer> BUILDING = new ThreadLocal<>();

	public static TallDoorBlock create(FurnitureDesign design, BlockBehaviour.Properties properties) {
		// The height must be in place before the constructor runs. The finally block clears it so
		// that a later construction on the same thread never reads a stale height.
		BUILDING.set(design.height());
		try {
			return new TallDoorBlock(design, properties);
		} finally {
			BUILDING.remove();
		}
	}

	private final FurnitureDesign design;
	private final int height;
	private final IntegerProperty section;
	private final BlockSetType sounds = BlockSetType.SPRUCE;

	private TallDoorBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
		super(properties);
		this.design = design;
		this.height = design.height();
		// The section property is looked up by name because it is created inside
		// createBlockStateDefinition. Each door block therefore has its own instance, with a range
		// that fits its height.
		this.section = (IntegerProperty) getStateDefinition().getProperty("section");
		registerDefaultState(stateDefinition.any()
				.setValue(FACING, Direction.NORTH).setValue(HINGE, DoorHingeSide.LEFT)
				.setValue(OPEN, false).setValue(POWERED, false).setValue(section, 0));
	}

	public FurnitureDesign design() {
		return design;
	}

	public int height() {
		return height;
	}

	public IntegerProperty section() {
		return section;
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// For height 3, section spans 0..2. For height 1, Math.max still gives the range 0..1.
		builder.add(FACING, HINGE, OPEN, POWERED,
				IntegerProperty.create("section", 0, Math.max(1, BUILDING.get() - 1)));
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// A closed door uses the slab for its facing. An open door swings onto a side slab chosen
		// by the hinge. For example, facing NORTH it is closed on NORTH_AABB (z 13..16), and when
		// open it uses WEST_AABB if hinged right or EAST_AABB if hinged left.
		boolean right = state.getValue(HINGE) == DoorHingeSide.RIGHT;
		boolean open = state.getValue(OPEN);
		return switch (state.getValue(FACING)) {
			case SOUTH -> open ? right ? EAST_AABB : WEST_AABB : SOUTH_AABB;
			case WEST -> open ? right ? SOUTH_AABB : NORTH_AABB : WEST_AABB;
			case NORTH -> open ? right ? WEST_AABB : EAST_AABB : NORTH_AABB;
			default -> open ? right ? NORTH_AABB : SOUTH_AABB : EAST_AABB;
		};
	}

	@Override
	protected boolean isPathfindable(BlockState state, PathComputationType type) {
		return switch (type) {
			// Land and air path searches may pass only through an open door; every other kind of
			// search treats it as blocked.
			case LAND, AIR -> state.getValue(OPEN);
			default -> false;
		};
	}

	// Hinge side picked like DoorBlock: opposite a left-hinged neighbouring door,
	// otherwise by where the face was clicked.
	private DoorHingeSide hinge(BlockPlaceContext context, Direction facing) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// The left cell is the one counter-clockwise from the facing. If it holds a door with the
		// same facing and a left hinge, this door takes a right hinge so the two form a pair.
		BlockState left = level.getBlockState(pos.relative(facing.getCounterClockWise()));
		if (left.getBlock() instanceof TallDoorBlock && left.getValue(FACING) == facing
				&& left.getValue(HINGE) == DoorHingeSide.LEFT) {
			return DoorHingeSide.RIGHT;
		}
		int stepX = facing.getStepX();
		int stepZ = facing.getStepZ();
		Vec3 click = context.getClickLocation();
		double dx = click.x - pos.getX();
		double dz = click.z - pos.getZ();
		// The click decides the side. For example, facing NORTH (stepZ -1), a click at dx 0.7
		// gives a right hinge and a click at dx 0.3 gives a left hinge.
		boolean right = stepX < 0 && dz < 0.5D || stepX > 0 && dz > 0.5D || stepZ < 0 && dx > 0.5D || stepZ > 0 && dx < 0.5D;
		return right ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// Every cell above the base up to height-1 must lie inside the build height and be
		// replaceable, or placement is refused with null. For height 1 the loop does not run.
		for (int k = 1; k < height; k++) {
			BlockPos at = pos.above(k);
			if (level.isOutsideBuildHeight(at) || !level.getBlockState(at).canBeReplaced(context)) {
				return null;
			}
		}
		BlockPos below = pos.below();
		if (!level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)) {
			return null;
		}
		Direction facing = context.getHorizontalDirection();
		boolean powered = false;
		// The door counts as powered if any cell of the column gets a signal. It is placed already
		// open in that case, so OPEN matches POWERED from the start.
		for (int k = 0; k < height; k++) {
			powered |= level.hasNeighborSignal(pos.above(k));
		}
		return defaultBlockState().setValue(FACING, facing).setValue(HINGE, hinge(context, facing))
				.setValue(OPEN, powered).setValue(POWERED, powered);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		for (int k = 1; k < height; k++) {
			// Section k goes at pos.above(k) and copies facing, hinge, open and powered from the
			// base state. UPDATE_ALL notifies neighbours, so the column's links are checked as it
			// grows.
			level.setBlock(pos.above(k), state.setValue(section, k), Block.UPDATE_ALL);
		}
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		if (state.getValue(section) != 0) {
			return true; // upper sections have no floor: held up by the chain below
		}
		BlockPos below = pos.below();
		return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
			Direction direction, BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
		// Take height 3: section 1 must have section 0 below it and section 2 above it. The top
		// section (height-1) needs nothing above, and the base needs no door section below.
		int sec = state.getValue(section);
		// A section whose neighbour in the column is missing or out of order is removed,
		// so a broken column falls apart.
		if (direction == Direction.DOWN && sec > 0
				&& (!neighbour.is(this) || neighbour.getValue(section) != sec - 1)) {
			return Blocks.AIR.defaultBlockState();
		}
		if (direction == Direction.UP && sec < height - 1
				&& (!neighbour.is(this) || neighbour.getValue(section) != sec + 1)) {
			return Blocks.AIR.defaultBlockState();
		}
		// Only the base checks its floor. The upper sections then fall through the
		// missing-neighbour rule above.
		if (sec == 0 && !state.canSurvive(level, pos)) {
			return Blocks.AIR.defaultBlockState();
		}
		// A section adopts OPEN, POWERED and HINGE from a vertical neighbour of this block, so a
		// change spreads up and down the column. FACING is not copied.
		if (direction.getAxis() == Direction.Axis.Y && neighbour.is(this)) {
			return state.setValue(OPEN, neighbour.getValue(OPEN)).setValue(POWERED, neighbour.getValue(POWERED))
					.setValue(HINGE, neighbour.getValue(HINGE));
		}
		return state;
	}

	// Breaking an upper section also destroys the bottom section, so the door drops
	// from its base (no drop in creative).
	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		int sec = state.getValue(section);
		if (!level.isClientSide() && sec != 0) {
			// The base lies sec blocks down. The is(this) check skips the step when the base is
			// already gone. Once the base is destroyed, the other sections lose their neighbour
			// and turn to air through updateShape.
			BlockPos root = pos.below(sec);
			if (level.getBlockState(root).is(this)) {
				level.destroyBlock(root, !player.isCreative(), player);
			}
		}
		return super.playerWillDestroy(level, pos, state, player);
	}

	private void setColumn(Level level, BlockPos root, boolean open, boolean powered) {
		for (int k = 0; k < height; k++) {
			BlockPos at = root.above(k);
			BlockState s = level.getBlockState(at);
			if (s.is(this)) {
				// These flags send no neighbour updates, so each section is written directly
				// rather than relying on updateShape to spread the change. Cells that no longer
				// hold this block are skipped.
				level.setBlock(at, s.setValue(OPEN, open).setValue(POWERED, powered), Block.UPDATE_CLIENTS | Block.UPDATE_IMMEDIATE);
			}
		}
	}

	private void sound(Level level, BlockPos pos, boolean open, @Nullable Player player) {
		// The pitch is random in the range 0.9 to 1.0.
		level.playSound(player, pos, open ? sounds.doorOpen() : sounds.doorClose(),
				SoundSource.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.1F + 0.9F);
		level.gameEvent(player, open ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, pos);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The new open state is the inverse of the clicked section's state, and POWERED is left as
		// it is. The sound plays at the clicked section, not at the base.
		BlockPos root = pos.below(state.getValue(section));
		boolean open = !state.getValue(OPEN);
		setColumn(level, root, open, state.getValue(POWERED));
		sound(level, pos, open, player);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, @Nullable Orientation orientation, boolean moved) {
		if (level.isClientSide()) {
			return;
		}
		// Power is summed over the whole column from the base, so a signal at any section counts.
		// Nothing changes unless the total differs from POWERED.
		BlockPos root = pos.below(state.getValue(section));
		boolean powered = false;
		for (int k = 0; k < height; k++) {
			powered |= level.hasNeighborSignal(root.above(k));
		}
		if (powered != state.getValue(POWERED)) {
			// Take a door opened by hand (OPEN true, POWERED false) that now receives a signal. No
			// sound plays because it is already open, and the column is then set open and powered.
			if (powered != state.getValue(OPEN)) {
				sound(level, pos, powered, null);
			}
			setColumn(level, root, powered, powered);
		}
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		// Mirroring turns the facing to its mirrored direction and flips the hinge, so a
		// left-hinged door becomes right-hinged.
		return mirror == Mirror.NONE ? state
				: state.rotate(mirror.getRotation(state.getValue(FACING))).cycle(HINGE);
	}
}
