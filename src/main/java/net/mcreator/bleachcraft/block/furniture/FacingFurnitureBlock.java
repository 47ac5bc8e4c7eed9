/*
 * Handles furniture with one horizontal facing: the design's shape is built once, rotated to the
 * four facings, and looked up by FACING. The design's mount string decides how placement picks the
 * facing and which neighbouring face canSurvive requires. updateShape replaces the block with air
 * once that support fails. Using the block seats the player when the design has seats, and
 * animateTick spawns ember particles at design points turned with the facing.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A furniture block with a horizontal facing; its shape is rotated to match
 * the facing.
 */
public class FacingFurnitureBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

	public static final MapCodec<FacingFurnitureBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()), propertiesCodec())
			.apply(instance, (id, p) -> new FacingFurnitureBlock(FurnitureDesign.get(id), p)));

	protected final FurnitureDesign design;
	/**
	 * Holds entries only for the four horizontal facings, which are the only values FACING can
	 * take.
	 */
	private final Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);

	public FacingFurnitureBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
		super(properties);
		this.design = design;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.SOUTH));

		// Every name the design asks about is answered false, and that one shape is rotated for
		// each facing.
		VoxelShape shape = design.shape(null, null, name -> false);
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			shapes.put(facing, FurnitureDesign.rotate(shape, facing));
		}
	}

	public final FurnitureDesign design() {
		return design;
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shapes.get(state.getValue(FACING));
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		// By default the front faces the placing player. Wall mounts take the facing from the
		// clicked face instead and refuse clicks on a top or bottom face, so clicking a block's
		// east face gives facing EAST with that block behind.
		Direction facing = context.getHorizontalDirection().getOpposite();
		if (design.mount().equals("wall")) {
			if (!context.getClickedFace().getAxis().isHorizontal())
				return null;
			facing = context.getClickedFace();
		}
		BlockState state = defaultBlockState().setValue(FACING, facing);
		return state.canSurvive(context.getLevel(), context.getClickedPos()) ? state : null;
	}

	/** Needs a sturdy face on the side given by the design's mount, unless the mount is "none". */
	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		// Example for a wall mount facing EAST: the support is the block to the west, and its east
		// face must be sturdy. Any mount string other than the three named ones needs a sturdy
		// floor.
		Direction towardSupport = switch (design.mount()) {
			case "none" -> null;
			case "wall" -> state.getValue(FACING).getOpposite();
			case "ceiling" -> Direction.UP;
			default -> Direction.DOWN;
		};
		if (towardSupport == null)
			return true;
		BlockPos support = pos.relative(towardSupport);
		return level.getBlockState(support).isFaceSturdy(level, support, towardSupport.getOpposite());
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbour,
			RandomSource random) {
		// Support is rechecked on every neighbour change, not only on changes from the supporting
		// side.
		return state.canSurvive(level, pos) ? state : Blocks.AIR.defaultBlockState();
	}

	/** Particle colours for the ember effect. */
	private static final DustParticleOptions[] EMBERS = {
			new DustParticleOptions(0xFF6A2A, 0.55F), new DustParticleOptions(0xFFB040, 0.45F), new DustParticleOptions(0xE8401C, 0.5F)
	};

	/** Called whenever embers are shown; does nothing by default. */
	public static BiConsumer<Level, BlockPos> FLAME_SEEN = (level, pos) -> {};

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!design.seats().isEmpty() && !player.isSecondaryUseActive()) {
			if (!level.isClientSide())
				FurnitureSeats.seat(player, level, pos, hit.getLocation());
			return InteractionResult.SUCCESS;
		}
		return super.useWithoutItem(state, level, pos, player, hit);
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// Only part 0 of a multi-part block emits, so its embers appear once rather than once per
		// part.
		if (design.embers().isEmpty() || (this instanceof MultiFurnitureBlock m && m.part() != 0))
			return;

		Direction facing = state.getValue(FACING);

		// The hook fires once per call, before the random skips, so it runs even when no particle
		// ends up spawned.
		FLAME_SEEN.accept(level, pos);
		for (FurnitureDesign.Ember e : design.embers()) {
			// Each ember point spawns with a one-in-three chance per call.
			if (random.nextInt(3) != 0)
				continue;
			// Model coordinates turn with the facing.
			double x = e.x() / 16.0 - 0.5;
			double z = e.z() / 16.0 - 0.5;
			double rx, rz;
			// Design points are given for a SOUTH facing. Example: a point at x 0.25, z 0 ends up
			// at rx -0.25 when facing NORTH, and at rz 0.25 when facing WEST.
			switch (facing) {
				case WEST -> { rx = -z; rz = x; }
				case NORTH -> { rx = -x; rz = -z; }
				case EAST -> { rx = z; rz = -x; }
				default -> { rx = x; rz = z; }
			}
			// Each particle gets sideways jitter of up to 0.04, up to 0.1 of extra height and a
			// small upward speed.
			level.addParticle(EMBERS[random.nextInt(EMBERS.length)],
					pos.getX() + 0.5 + rx + (random.nextDouble() - 0.5) * 0.08,
					pos.getY() + e.y() / 16.0 + random.nextDouble() * 0.1,
					pos.getZ() + 0.5 + rz + (random.nextDouble() - 0.5) * 0.08,
					0, 0.04, 0);
		}
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		// Mirroring is applied as the rotation that Mirror.getRotation gives for the current
		// facing, which goes through rotate above.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}
}
