package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * One roof tile. Four corner levels (0-2, 8px each) form a surface folded along
 * one of the two diagonals; the whole surface can be lifted by 8px, and each
 * horizontal edge carries a flag that is set when no roof tile continues it.
 *
 * <p>Without {@code fill} the collision shape is a shell of {@link #SHELL}
 * pixels beneath the surface; with {@code fill} the columns reach down to the
 * block floor and a block entity stores the copied block.
 *
 * <p>Using a suitable block item on the tile fills it with that block's
 * default state (see {@link #useItemOn}).
 */
public final class RoofTileBlock extends Block implements EntityBlock {
    public enum Fold implements StringRepresentable {
        NW_SE("nw_se"), NE_SW("ne_sw");
        private final String name;
        Fold(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        public Fold other() {
            return this == NW_SE ? NE_SW : NW_SE;
        }
    }

    public static final IntegerProperty NW = IntegerProperty.create("nw", 0, 2);
    public static final IntegerProperty NE = IntegerProperty.create("ne", 0, 2);
    public static final IntegerProperty SE = IntegerProperty.create("se", 0, 2);
    public static final IntegerProperty SW = IntegerProperty.create("sw", 0, 2);

    public static final EnumProperty<Fold> SPLIT = EnumProperty.create("split", Fold.class);
    public static final BooleanProperty LIFT = BooleanProperty.create("lift");
    public static final BooleanProperty FILL = BooleanProperty.create("fill");
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final Map<Direction, BooleanProperty> EDGES = Map.of(
        Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);

    /** Thickness (pixels) of an unfilled tile's collision shell beneath the surface. */
    public static final double SHELL = 2.0;

    /** Replaced at registration; throws until then. */
    public static Supplier<BlockEntityType<RoofFillBlockEntity>> FILL_TYPE = () -> {
        throw new IllegalStateException("Roof fill not registered");
    };

    public static final MapCodec<RoofTileBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
        Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()),
        propertiesCodec()).apply(i, (id, p) -> new RoofTileBlock(FurnitureDesign.get(id), p)));

    private final FurnitureDesign design;

    // Shapes cached per state, with the edge flags normalised to true.
    private final Map<BlockState, VoxelShape> shapes = new ConcurrentHashMap<>();

    public RoofTileBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
        super(properties);
        this.design = design;
        registerDefaultState(stateDefinition.any()
            .setValue(NW, 0).setValue(NE, 0).setValue(SE, 0).setValue(SW, 0)
            .setValue(SPLIT, Fold.NW_SE).setValue(LIFT, false).setValue(FILL, false)
            .setValue(NORTH, true).setValue(EAST, true).setValue(SOUTH, true).setValue(WEST, true));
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
        builder.add(NW, NE, SE, SW, SPLIT, LIFT, FILL, NORTH, EAST, SOUTH, WEST);
    }

    /** Surface height (pixels) at point (x, z) of the tile. */
    public static double height(BlockState s, double x, double z) {
        double nw = s.getValue(NW) * 8, ne = s.getValue(NE) * 8;
        double se = s.getValue(SE) * 8, sw = s.getValue(SW) * 8;
        double h;
        if (s.getValue(SPLIT) == Fold.NW_SE) {
            // Within each triangle the surface is a plane through three corners. In the x >= z
            // triangle those are nw, ne and se: at (16, 0) this gives ne, and at (16, 16) it gives
            // nw + (ne - nw) + (se - ne) = se.
            h = x >= z
                ? nw + (ne - nw) * x / 16 + (se - ne) * z / 16
                : nw + (sw - nw) * z / 16 + (se - sw) * x / 16;
        } else {
            // The far triangle is anchored at se. At (0, 16) this gives se - (se - sw) = sw, so
            // both triangles agree along the x + z = 16 diagonal.
            h = x + z <= 16
                ? nw + (ne - nw) * x / 16 + (sw - nw) * z / 16
                : se + (se - sw) * (x - 16) / 16 + (se - ne) * (z - 16) / 16;
        }
        // Corner levels give 0, 8 or 16 px, and lift adds 8, so heights range from 0 to 24 px.
        return h + (s.getValue(LIFT) ? 8 : 0);
    }

    /** Build the 4x4 grid of columns: solid to the floor (fill) or a thin shell. */
    private VoxelShape build(BlockState s) {
        VoxelShape shape = Shapes.empty();
        boolean fill = s.getValue(FILL);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                double x0 = i * 4, z0 = j * 4;
                // low starts above any reachable height (at most 24), so the first sample always
                // replaces it.
                double top = 0, low = 99;
                // These are the four cell corners plus the cell centre. The extremes of the
                // sampled heights bound the column.
                double[][] samples = {{x0, z0}, {x0 + 4, z0}, {x0, z0 + 4},
                    {x0 + 4, z0 + 4}, {x0 + 2, z0 + 2}};
                for (double[] p : samples) {
                    double h = height(s, p[0], p[1]);
                    top = Math.max(top, h);
                    low = Math.min(low, h);
                }
                // Rounds up to the next half pixel, for example 5.3 to 5.5, so the box never sits
                // below the sampled surface.
                top = Math.ceil(top * 2) / 2; // half-px snap
                // The shell hangs SHELL px below the lowest sampled point and is clamped so it
                // never goes under the block floor.
                double bottom = fill ? 0 : Math.max(0, low - SHELL);
                // A filled cell whose surface is at 0 would otherwise give an empty box. This
                // makes it 0 to 0.5 instead.
                if (top - bottom < 0.5) top = bottom + 0.5; // never a zero-thick column
                // Caps the column at 24 px, the highest surface a lifted tile can reach.
                shape = Shapes.or(shape,
                    Block.box(x0, bottom, z0, x0 + 4, Math.min(24, top), z0 + 4));
            }
        }
        return shape.optimize();
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Edge flags never affect the shape. Forcing them to true lets states that differ only in
        // edges share one cache entry.
        state = state.setValue(NORTH, true).setValue(EAST, true).setValue(SOUTH, true).setValue(WEST, true);
        return shapes.computeIfAbsent(state, this::build);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    // --- Edge connectivity: an edge flag is set only when nothing continues it.

    /** True if a roof tile sits at the same y or one above/below beside `side`. */
    private static boolean roofBeside(LevelReader level, BlockPos pos, Direction side) {
        BlockPos beside = pos.relative(side);
        for (int dy = -1; dy <= 1; dy++) {
            if (level.getBlockState(beside.above(dy)).getBlock() instanceof RoofTileBlock) return true;
        }
        return false;
    }

    public static BlockState connect(BlockState state, LevelReader level, BlockPos pos) {
        for (var e : EDGES.entrySet()) {
            // Every edge is rewritten, so the unspecified iteration order of Map.of does not
            // matter.
            state = state.setValue(e.getValue(), !roofBeside(level, pos, e.getKey()));
        }
        return state;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        return connect(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
                                     BlockPos pos, Direction direction, BlockPos neighbourPos,
                                     BlockState neighbour, RandomSource random) {
        // Vertical neighbour changes cannot alter any edge flag, so the state is returned
        // unchanged for them.
        return direction.getAxis().isHorizontal() ? connect(state, level, pos) : state;
    }

    /** Re-connect roof tiles one step above or below each horizontal neighbour;
     *  updateShape only reaches directly adjacent positions. */
    private void refreshAround(Level level, BlockPos pos) {
        for (Direction side : EDGES.keySet()) {
            // dy 0 is left out because updateShape already covers the directly adjacent position.
            for (int dy : new int[]{-1, 1}) {
                BlockPos at = pos.relative(side).above(dy);
                BlockState other = level.getBlockState(at);
                if (other.getBlock() instanceof RoofTileBlock) {
                    BlockState updated = connect(other, level, at);
                    // Block states are shared per property combination, so identity shows whether
                    // anything changed. UPDATE_CLIENTS sends no neighbour updates, so this does
                    // not cascade further.
                    if (updated != other) level.setBlock(at, updated, Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {
        super.onPlace(state, level, pos, old, moved);
        // When a tile's state changes in place, for example through the setBlock just above,
        // nothing is refreshed. Otherwise every neighbour refresh would start another round of
        // refreshes.
        if (!old.is(this)) refreshAround(level, pos);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean moved) {
        super.affectNeighborsAfterRemoval(state, level, pos, moved);
        // The removed tile no longer counts as a continuation, so diagonal neighbours above and
        // below may need their edge flags set.
        refreshAround(level, pos);
    }

    // --- Fill: a block entity exists only while FILL is set.

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return state.getValue(FILL) ? new RoofFillBlockEntity(pos, state) : null;
    }

    /** Only plain full-cube model blocks without block entities, and no roof
     *  tiles, may be copied into a tile. */
    public static boolean fillable(BlockState copied, BlockGetter level, BlockPos pos) {
        return !(copied.getBlock() instanceof EntityBlock)
            && !(copied.getBlock() instanceof RoofTileBlock)
            && copied.getRenderShape() == RenderShape.MODEL
            && copied.isCollisionShapeFullBlock(level, pos);
    }

    /** Sets the tile's fill to the copied block, or clears it when the copy is null. */
    public static void setFill(Level level, BlockPos pos, BlockState tile, @Nullable BlockState copied) {
        if (copied == null) {
            level.setBlock(pos, tile.setValue(FILL, false), Block.UPDATE_ALL);
            // The state is switched first, so the block entity is removed only once FILL is
            // already false.
            level.removeBlockEntity(pos);
        } else {
            level.setBlock(pos, tile.setValue(FILL, true), Block.UPDATE_ALL);
            // The fill is copied only if a fill block entity is actually present at the position
            // after the state change.
            if (level.getBlockEntity(pos) instanceof RoofFillBlockEntity fill) fill.setFill(copied);
        }
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Declining here lets the interaction carry on as if the hand were empty.
        if (!(stack.getItem() instanceof BlockItem item)) return InteractionResult.TRY_WITH_EMPTY_HAND;
        BlockState copied = item.getBlock().defaultBlockState();
        if (!fillable(copied, level, pos)) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // Only the server changes the block. The client still returns SUCCESS so both sides agree
        // the use was handled. The stack is never consumed.
        if (!level.isClientSide()) setFill(level, pos, state, copied);
        return InteractionResult.SUCCESS;
    }

}
