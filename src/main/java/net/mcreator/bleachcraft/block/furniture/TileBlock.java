package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jspecify.annotations.Nullable;

/**
 * A tile that is one cell of a size x size pattern. The pattern size and the tile's
 * offset (ox, oz) within it live in TileBlockEntity; the four border properties mark
 * the sides where the pattern ends or is not carried on by the neighbouring tile.
 */
public final class TileBlock extends Block implements EntityBlock {
	public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
	public static final BooleanProperty EAST = BlockStateProperties.EAST;
	public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
	public static final BooleanProperty WEST = BlockStateProperties.WEST;
	public static final Map<Direction, BooleanProperty> BORDERS = Map.of(
			Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);

	/** Custom data key holding the tile size on the item. */
	public static final String SIZE_KEY = "tile_size";
	/** Largest pattern size (1..MAX_SIZE). */
	public static final int MAX_SIZE = 64;
	/** Most tiles a single relay collects. */
	public static final int MAX_FIELD = 16384;

	public static final MapCodec<TileBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()),
			BlockBehaviour.propertiesCodec()
	).apply(i, (id, p) -> new TileBlock(FurnitureDesign.get(id), p)));

	/** Supplies the registered block entity type; throws until it is wired up. */
	public static Supplier<BlockEntityType<TileBlockEntity>> TILE_TYPE = () -> {
		throw new IllegalStateException("Tile not registered");
	};

	private final FurnitureDesign design;

	public TileBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
		super(properties);
		this.design = design;
		// A lone tile starts with a border on every side until its pattern is known.
		registerDefaultState(stateDefinition.any()
				.setValue(NORTH, true)
				.setValue(EAST, true)
				.setValue(SOUTH, true)
				.setValue(WEST, true));
	}

	public FurnitureDesign design() {
		return design;
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Size and offset live in the BlockEntity; only the borders are state.
		builder.add(NORTH, EAST, SOUTH, WEST);
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new TileBlockEntity(pos, state);
	}

	/** Pattern size stored on the item, clamped to 1..MAX_SIZE. */
	public static int size(ItemStack stack) {
		// A missing key means size 1. Out-of-range values are clamped: 0 becomes 1 and 100 becomes
		// 64.
		int n = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr(SIZE_KEY, 1);
		return Math.max(1, Math.min(MAX_SIZE, n));
	}

	private static @Nullable TileBlockEntity tile(BlockGetter level, BlockPos pos) {
		return level.getBlockEntity(pos) instanceof TileBlockEntity t ? t : null;
	}

	/** Whether the tile on side d carries on this tile's pattern: a tile of the same
	 *  size whose offset is this tile's offset stepped once toward d (mod size). */
	private boolean continues(BlockGetter level, BlockPos pos, TileBlockEntity own, Direction d) {
		BlockPos at = pos.relative(d);
		// is(this) matches only this exact block, so a tile of another design never carries on the
		// pattern.
		if (!level.getBlockState(at).is(this)) return false;
		TileBlockEntity other = tile(level, at);
		// An unsized tile or one of a different size breaks the pattern on that side.
		if (other == null || other.size() != own.size()) return false;
		int n = own.size();
		// Offsets wrap around. For size 3, stepping WEST from ox 0 expects ox floorMod(-1, 3) = 2.
		return other.ox() == Math.floorMod(own.ox() + d.getStepX(), n)
				&& other.oz() == Math.floorMod(own.oz() + d.getStepZ(), n);
	}

	/** Recompute a tile's four borders: a side is a border at the pattern's edge or
	 *  where the neighbour doesn't continue the pattern. */
	BlockState borders(BlockState state, BlockGetter level, BlockPos pos) {
		TileBlockEntity own = tile(level, pos);
		// Size 0 is what a freshly created or unsaved entity holds before set(...) runs.
		if (own == null || own.size() < 1) {
			// Unsized tiles keep their borders.
			return state;
		}
		int n = own.size();
		// For size 2, a tile at ox 0 always has a west border; its east border goes away only if
		// the east tile has ox 1 and the same oz.
		boolean west = own.ox() == 0 || !continues(level, pos, own, Direction.WEST);
		boolean east = own.ox() == n - 1 || !continues(level, pos, own, Direction.EAST);
		boolean north = own.oz() == 0 || !continues(level, pos, own, Direction.NORTH);
		boolean south = own.oz() == n - 1 || !continues(level, pos, own, Direction.SOUTH);
		return state.setValue(WEST, west).setValue(EAST, east)
				.setValue(NORTH, north).setValue(SOUTH, south);
	}

	/** Write recomputed borders to a tile without neighbour updates. No-op off a TileBlock. */
	private void refresh(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		if (!state.is(this)) return;
		BlockState next = borders(state, level, pos);
		// Block states are shared instances, so comparing references finds a real change.
		// UPDATE_CLIENTS alone sends no neighbour updates, so refreshing one tile never sets off a
		// chain.
		if (next != state) level.setBlock(pos, next, Block.UPDATE_CLIENTS);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		TileBlockEntity own = tile(level, pos);
		if (own == null) return;
		int n = size(stack);
		int ox = 0, oz = 0;
		// Take the offset from the first horizontal neighbour of the same size so the
		// pattern carries on; alone, the tile starts at offset (0, 0).
		for (Direction d : Direction.Plane.HORIZONTAL) {
			BlockPos nb = pos.relative(d);
			TileBlockEntity nbe = level.getBlockState(nb).is(this) ? tile(level, nb) : null;
			if (nbe != null && nbe.size() == n) {
				// The neighbour lies one step toward d, so this tile's offset is one step back. An
				// east neighbour (stepX +1) at ox 0 gives ox -1, which set() wraps to n-1.
				ox = nbe.ox() - d.getStepX();
				oz = nbe.oz() - d.getStepZ();
				break;
			}
		}
		own.set(n, ox, oz);
		// Recompute the borders of this tile and of each horizontal neighbour.
		refresh(level, pos);
		// The neighbours last computed their borders while this tile was still unsized and looked
		// like a border, so they must be recomputed now.
		for (Direction d : Direction.Plane.HORIZONTAL) refresh(level, pos.relative(d));
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
			Direction direction, BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
		// Only a horizontal neighbour affects the borders.
		return direction.getAxis().isHorizontal() ? borders(state, level, pos) : state;
	}

	/**
	 * Resizes the horizontally connected run of tiles containing start (up to MAX_FIELD
	 * tiles) to the given size, laying the pattern out from the run's minimum corner.
	 * Returns the number of tiles collected.
	 */
	public int relay(Level level, BlockPos start, int size) {
		ArrayList<BlockPos> field = new ArrayList<>();
		HashSet<BlockPos> seen = new HashSet<>();
		ArrayDeque<BlockPos> todo = new ArrayDeque<>(List.of(start));
		// The walk stops at MAX_FIELD tiles even if more remain in the queue, and tiles past the
		// cap keep their old size and offset.
		while (!todo.isEmpty() && field.size() < MAX_FIELD) {
			BlockPos at = todo.poll();
			// Positions without this block are also marked seen, so each cell is read at most
			// once. Only horizontal steps are taken, so the run stays on one Y level.
			if (!seen.add(at) || !level.getBlockState(at).is(this)) continue;
			field.add(at);
			for (Direction d : Direction.Plane.HORIZONTAL) todo.add(at.relative(d));
		}
		// If start does not hold this block the field is empty, nothing changes and 0 is returned.
		int minX = field.stream().mapToInt(Vec3i::getX).min().orElse(start.getX());
		int minZ = field.stream().mapToInt(Vec3i::getZ).min().orElse(start.getZ());
		for (BlockPos at : field) {
			TileBlockEntity t = tile(level, at);
			// The offset is the distance from the run's minimum corner, and set() wraps it. With
			// size 4, a tile 5 blocks east of minX gets ox 1.
			if (t != null) t.set(size, at.getX() - minX, at.getZ() - minZ);
		}
		// Borders are recomputed once every tile has its new size and offset.
		for (BlockPos at : field) refresh(level, at);
		return field.size();
	}

	/** Move every border to its rotated side. */
	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		BlockState out = state;
		// Values are always read from the original state, so the unordered map iteration cannot
		// pick up an already moved border. Under CLOCKWISE_90 the north border moves to east.
		for (Map.Entry<Direction, BooleanProperty> e : BORDERS.entrySet()) {
			out = out.setValue(BORDERS.get(rotation.rotate(e.getKey())), state.getValue(e.getValue()));
		}
		return out;
	}

	/** Move every border to its mirrored side. */
	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		BlockState out = state;
		for (Map.Entry<Direction, BooleanProperty> e : BORDERS.entrySet()) {
			// Reads come from the original state, as in rotate. LEFT_RIGHT swaps the north and
			// south borders and keeps east and west.
			out = out.setValue(BORDERS.get(mirror.mirror(e.getKey())), state.getValue(e.getValue()));
		}
		return out;
	}
}
