/*
 * Keeps a multi-block piece of furniture together. Each part's block knows its index and the
 * shared assembly layout, and converts between its own position and the anchor's through layout
 * offsets rotated by the horizontal facing. Placement checks every cell of the layout before the
 * anchor is accepted, then setPlacedBy fills in parts 1 and up and notifies their neighbours.
 * After that, a part turns to air when a cell of its layout stops holding the matching part.
 * Removing one part walks the whole layout from the anchor position, and a per-thread flag stops
 * the removals it causes from starting that walk again.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * One part of a {@link FurnitureAssemblies furniture assembly}. Part 0 is the anchor: it is the only part that can be
 * placed directly, and placing it sets the other parts around it. Breaking any part clears the whole assembly.
 */
public final class MultiFurnitureBlock extends FacingFurnitureBlock {
	/**
	 * Encodes the design by its id and the part index next to the block properties; decoding looks
	 * the design up again by that id and rebuilds the same part.
	 */
	public static final MapCodec<MultiFurnitureBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()), Codec.INT.fieldOf("part").forGetter(b -> b.part), propertiesCodec()).apply(i, (design, part, properties) -> new MultiFurnitureBlock(FurnitureDesign.get(design), part, properties)));

	private final int part;
	/**
	 * Looked up once, by the design's id, and shared by all parts: it supplies each index's
	 * offset, the part count and the registry paths of the part blocks.
	 */
	private final FurnitureAssemblies.Assembly assembly;
	/**
	 * This part's shape is built once per horizontal facing so getShape is a single map lookup;
	 * the map holds no entry for up or down.
	 */
	private final EnumMap<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);

	public MultiFurnitureBlock(FurnitureDesign design, int part, BlockBehaviour.Properties properties) {
		super(design, properties);
		this.part = part;
		this.assembly = FurnitureAssemblies.get(design.id());

		// The part number, as text, selects this part's geometry from the design; the predicate
		// passed here answers false for every name it is given.
		VoxelShape shape = design.shape(Integer.toString(part), null, k -> false);

		for (Direction horizontal : Direction.Plane.HORIZONTAL)
			shapes.put(horizontal, FurnitureDesign.rotate(shape, horizontal));
	}

	public int part() {
		return part;
	}

	public FurnitureAssemblies.Assembly assembly() {
		return assembly;
	}

	/** The anchor position for a part placed at {@code pos} facing horizontally {@code facing}. */
	public BlockPos root(BlockPos pos, Direction facing) {
		// Rotating this part's layout offset by the facing and subtracting it undoes the step
		// setPlacedBy takes from the anchor; e.g. if the rotated offset is (0,1,0), a part at
		// (5,65,5) has its anchor at (5,64,5).
		return pos.subtract(FurnitureAssemblies.rotate(assembly.offset(part), facing));
	}

	public Block block(int index) {
		// Maps a layout index to its block through the assembly's path under the bleachcraft
		// namespace; the index must lie inside the assembly's id list.
		return BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("bleachcraft", assembly.ids().get(index)));
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Reads the shape prebuilt in the constructor for the state's current facing.
		return shapes.get(state.getValue(FACING));
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
		// every part picks the anchor's item
		return new ItemStack(block(0).asItem());
	}

	/** Only the anchor checks for support; the other parts always survive on their own. */
	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return part != 0 || super.canSurvive(state, level, pos);
	}

	@Override
	@Nullable
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		if (part != 0)
			return null;

		BlockState state = super.getStateForPlacement(context);
		if (state == null)
			return null;

		Level level = context.getLevel();
		Direction facing = state.getValue(FACING);

		// Every cell is checked, the anchor's own (index 0) included; a single cell outside the
		// build height or holding a block that cannot be replaced cancels the whole placement.
		for (int i = 0; i < assembly.count(); i++) {
			BlockPos at = context.getClickedPos().offset(FurnitureAssemblies.rotate(assembly.offset(i), facing));
			if (level.isOutsideBuildHeight(at) || !level.getBlockState(at).canBeReplaced(context))
				return null;
		}

		return state;
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity entity, ItemStack stack) {
		if (part != 0)
			return;

		Direction facing = state.getValue(FACING);

		// Checks cells 1 and up again, now without the placement context, because the anchor is
		// already in the world at this point; on a conflict the anchor is destroyed with its drops
		// rather than being left as a partial assembly.
		for (int i = 1; i < assembly.count(); i++)
			if (!level.getBlockState(pos.offset(FurnitureAssemblies.rotate(assembly.offset(i), facing))).canBeReplaced()) {
				level.destroyBlock(pos, true);
				return;
			}

		// Each part takes the anchor's facing, which updateShape and the removal walk later
		// compare against.
		for (int i = 1; i < assembly.count(); i++)
			level.setBlock(pos.offset(FurnitureAssemblies.rotate(assembly.offset(i), facing)), block(i).defaultBlockState().setValue(FACING, facing), UPDATE_ALL);

		// Neighbours are notified only after all parts have been set, the anchor's cell included.
		for (int i = 0; i < assembly.count(); i++)
			level.updateNeighborsAt(pos.offset(FurnitureAssemblies.rotate(assembly.offset(i), facing)), block(i));
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighbor, RandomSource random) {
		Direction facing = state.getValue(FACING);
		// Moves the neighbour's position into the layout's unrotated frame: the world delta is
		// unrotated by the facing, then this part's own offset is added. E.g. part offset (1,0,0)
		// and an unrotated delta of (-1,0,0) give (0,0,0), the anchor's cell; index is negative
		// for cells outside the layout.
		BlockPos local = assembly.offset(part).offset(FurnitureAssemblies.unrotate(neighborPos.subtract(pos), facing));
		int index = assembly.index(local.getX(), local.getY(), local.getZ());

		// A layout cell that holds another block, or the right block with a different facing,
		// means the assembly is broken, so this part becomes air too.
		if (index >= 0 && (!neighbor.is(block(index)) || neighbor.getValue(FACING) != facing))
			return Blocks.AIR.defaultBlockState();

		// Otherwise survival decides, and only the anchor can fail that check.
		return state.canSurvive(level, pos) ? state : Blocks.AIR.defaultBlockState();
	}

	/**
	 * Per-thread guard: clearing the other parts runs this same removal hook for each of them, and
	 * those calls must not start walks of their own.
	 */
	private static final ThreadLocal<Boolean> CLEARING = ThreadLocal.withInitial(() -> false);

	@Override
	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean moved) {
		super.affectNeighborsAfterRemoval(state, level, pos, moved);

		if (CLEARING.get())
			return;

		Direction facing = state.getValue(FACING);
		// Starting from the anchor position derived from this part lets the removal of any part
		// reach every other cell.
		BlockPos root = root(pos, facing);
		CLEARING.set(true);

		try {
			for (int i = 0; i < assembly.count(); i++) {
				BlockPos at = root.offset(FurnitureAssemblies.rotate(assembly.offset(i), facing));
				if (at.equals(pos))
					continue;

				BlockState other = level.getBlockState(at);
				// Cells that no longer hold the matching part with the same facing belong to
				// something else and are left untouched.
				if (!other.is(block(i)) || other.getValue(FACING) != facing)
					continue;

				// The anchor is destroyed with drops so the assembly's item comes back once; the
				// other parts are replaced by air, which drops nothing.
				if (i == 0)
					level.destroyBlock(at, true);
				else
					level.setBlock(at, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
			}
		}
		finally {
			// Reset in finally so an exception cannot leave the flag set and silence later
			// removals on this thread.
			CLEARING.set(false);
		}
	}

	/** Breaking a non-anchor part breaks the anchor too, dropping it unless the player is in creative mode. */
	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		if (!level.isClientSide() && part != 0) {
			BlockPos anchor = root(pos, state.getValue(FACING));

			// Only a cell that still holds the anchor block is destroyed, so a block that has
			// since taken that cell is left alone.
			if (level.getBlockState(anchor).is(block(0)))
				level.destroyBlock(anchor, !player.isCreative());
		}

		return super.playerWillDestroy(level, pos, state, player);
	}
}
