/*
 * Builds a door or window that fills several stacked blocks and slides its leaf sideways. Each
 * block in the stack stores its section index, with section 0 at the bottom as the root. Placement
 * fills the upper sections from the bottom up, and neighbour updates turn a section to air once
 * the chain above or below it breaks. Use or breaking on any section is routed to the root. Use
 * toggles OPEN on every section of the door and of its paired partner and schedules ticks that
 * step STAGE toward 0 or 4, while getShape caches one shape per combination of facing, section,
 * stage, side and cap.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A door or window several blocks tall whose leaf slides sideways over a
 * few ticks when opened or closed. Two doors side by side pair up and open
 * together.
 */
public final class SlidingDoorBlock extends FacingFurnitureBlock {

    /**
     * Stored as a block-state value; a door's partner sits toward its other side and must carry
     * the opposite value.
     */
    public enum Side implements StringRepresentable {
        LEFT, RIGHT;

        @Override
        public String getSerializedName() {
            return this == LEFT ? "left" : "right";
        }

        /**
         * Used both to flip a door and to find and match its partner.
         */
        Side other() {
            return this == LEFT ? RIGHT : LEFT;
        }
    }

    /** Which edge of the block the leaf keeps while sliding open. */
    public static final EnumProperty<Side> SIDE = EnumProperty.create("side", Side.class);
    /** Slide stage: 0 closed, 4 fully open. */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 4);
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    /** Set on the top section when a joining block sits above it, which hides the top rail. */
    public static final BooleanProperty UP = BlockStateProperties.UP;

    /** How far the leaf has slid, in pixels, per stage. */
    static final int[] OFFSET = {0, 0, 6, 11, 14};

    /**
     * Decoding goes through create rather than the constructor, so the design's height is in place
     * while the state definition is built; the design is looked up by its id string.
     */
    public static final MapCodec<SlidingDoorBlock> CODEC =
        RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()),
            propertiesCodec()
        ).apply(i, (id, p) -> create(FurnitureDesign.get(id), p)));

    // Height feeds the ("section", ...) range during the state-definition
    // callback while super() is still running, so it cannot come from a field.
    private static final ThreadLocal<Integer> BUILDING = new ThreadLocal<>();

    /**
     * Number of stacked blocks, taken from the design; sections run from 0 at the bottom to height
     * - 1 at the top.
     */
    private final int height;
    private final double sill; // sill height: 1.5 for windows, 0.75 otherwise
    private final IntegerProperty section;
    /**
     * Cache of rotated shapes, filled lazily by getShape and keyed by the packed state values.
     */
    private final Map<Integer, VoxelShape> shapes = new HashMap<>();

    /**
     * Puts the height in BUILDING for the length of the constructor and clears it in finally, so a
     * constructor that throws leaves no value behind on the thread.
     */
    public static SlidingDoorBlock create(FurnitureDesign design, BlockBehaviour.Properties properties) {
        BUILDING.set(design.height());
        try {
            return new SlidingDoorBlock(design, properties);
        } finally {
            BUILDING.remove();
        }
    }

    /**
     * The section property is read back out of the finished state definition because it is created
     * inside createBlockStateDefinition, not held in a static field.
     */
    private SlidingDoorBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
        super(design, properties);
        this.height = design.height();
        this.sill = design.kind().equals("sliding_window") ? 1.5 : 0.75;
        this.section = (IntegerProperty) getStateDefinition().getProperty("section");
        registerDefaultState(defaultBlockState()
            .setValue(section, 0)
            .setValue(STAGE, 0)
            .setValue(OPEN, false)
            .setValue(SIDE, Side.LEFT)
            .setValue(UP, false));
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
        super.createBlockStateDefinition(builder);
        // Math.max keeps the range at 0 to 1 or wider even for a one-block design; a height of 4
        // gives sections 0 to 3. BUILDING must already have been set by create, or unboxing its
        // null value throws.
        builder.add(
            IntegerProperty.create("section", 0, Math.max(1, BUILDING.get() - 1)),
            STAGE, OPEN, SIDE, UP);
    }

    // --- shape -----------------------------------------------------------

    /** Unrotated shape of one section: sill, top rail and leaf. */
    private VoxelShape local(int sec, int stage, Side side, boolean up) {
        // Pixel coordinates of the unrotated block: the track spans z 5 to 11 and x runs along the
        // wall.
        VoxelShape shape = Shapes.empty();
        boolean top = sec == height - 1;
        // Sill and top rail stay solid in every stage.
        if (sec == 0) shape = Shapes.or(shape, Block.box(0, 0, 5, 16, sill, 11));
        if (top && !up) shape = Shapes.or(shape, Block.box(0, 14.5, 5, 16, 16, 11));
        // The leaf starts above the sill in the bottom section and stops under the rail in an
        // uncapped top section; with a joining block above, it runs up to 16.
        double y0 = sec == 0 ? sill : 0, y1 = top ? (up ? 16 : 14.5) : 16;
        // Leaf: centred when closed, moved to one side of the track while
        // sliding, and shortened by the stage's offset.
        double z0 = stage == 0 ? 7.25 : (side == Side.LEFT ? 9.25 : 5.25);
        // Stage 1 has an offset of 0, so the leaf is still full width but already on a side track.
        // At stage 3 the offset is 11, so a LEFT leaf spans x 0 to 5 at z 9.25 to 10.75 and a
        // RIGHT leaf spans x 11 to 16 at z 5.25 to 6.75.
        int off = OFFSET[stage];
        double x0 = side == Side.LEFT ? 0 : off;
        double x1 = side == Side.LEFT ? 16 - off : 16;
        // Skips a leaf box whose width has shrunk to nothing.
        if (x1 - x0 > 0.01) shape = Shapes.or(shape, Block.box(x0, y0, z0, x1, y1, z0 + 1.5));
        return shape.optimize();
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.getValue(FACING);
        // Packs facing, section, stage, side and cap into one int in mixed-radix steps. For
        // example, facing value 2, section 1, stage 3, RIGHT and uncapped give
        // (((2*4+1)*5+3)*2+1)*2+0 = 194.
        int key = ((((facing.get2DDataValue() * 4 + state.getValue(section)) * 5 + state.getValue(STAGE)) * 2
            + state.getValue(SIDE).ordinal()) * 2) + (state.getValue(UP) ? 1 : 0);
        // The first request for a key builds the local shape and rotates it to the facing; later
        // requests reuse the cached result.
        return shapes.computeIfAbsent(key, k -> FurnitureDesign.rotate(
            local(state.getValue(section), state.getValue(STAGE), state.getValue(SIDE), state.getValue(UP)),
            facing));
    }

    /**
     * Returns false for every computation type other than LAND, and also while the leaf is still
     * sliding, even if OPEN is already set.
     */
    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Only a fully open door can be walked through.
        return type == PathComputationType.LAND && state.getValue(OPEN) && state.getValue(STAGE) == 4;
    }

    // --- placement -------------------------------------------------------

    private static Direction leftOf(Direction facing) {
        // Clockwise of the facing counts as the door's left; sideDir maps LEFT to this same
        // direction.
        return facing.getClockWise();
    }

    private static Direction sideDir(Direction facing, Side side) {
        // Direction from a door toward the edge named by side; a door looks for its partner at
        // sideDir(facing, side.other()).
        return side == Side.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
    }

    private boolean sameWallDoor(BlockState other, Direction facing) {
        // Matches any sliding door whose facing lies on the same axis, so a door facing the
        // opposite way in the same wall also counts.
        return other.getBlock() instanceof SlidingDoorBlock
            && other.getValue(FACING).getAxis() == facing.getAxis();
    }

    /**
     * If a door is already on the left, the new door takes RIGHT, which puts its partner position
     * on that door's side. A full block on the left alone also gives RIGHT. Nothing on either
     * side, both sides solid, or only the right solid all give LEFT.
     */
    private Side chooseSide(LevelReader level, BlockPos pos, Direction facing) {
        BlockState left = level.getBlockState(pos.relative(leftOf(facing)));
        BlockState right = level.getBlockState(pos.relative(leftOf(facing).getOpposite()));
        // An adjacent door in the same wall decides first, then solid walls.
        if (sameWallDoor(left, facing)) return Side.RIGHT;
        if (sameWallDoor(right, facing)) return Side.LEFT;
        boolean leftSolid = left.isCollisionShapeFullBlock(level, pos.relative(leftOf(facing)));
        boolean rightSolid = right.isCollisionShapeFullBlock(level, pos.relative(leftOf(facing).getOpposite()));
        return leftSolid && !rightSolid ? Side.RIGHT : Side.LEFT;
    }

    private boolean capped(LevelReader level, BlockPos top) {
        BlockState above = level.getBlockState(top.above());
        // The block above counts as a cap only when it is facing furniture whose design id appears
        // in this design's joins list.
        return above.getBlock() instanceof FacingFurnitureBlock f && design.joins().contains(f.design().id());
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // The door faces back toward the placing player.
        Direction facing = context.getHorizontalDirection().getOpposite();
        // Every upper position must be inside the build height and replaceable, or placement is
        // refused with null; for a height of 1 the loop does not run.
        for (int i = 1; i < height; i++) {
            BlockPos at = pos.above(i);
            if (level.isOutsideBuildHeight(at) || !level.getBlockState(at).canBeReplaced(context)) return null;
        }
        // In a one-block door the bottom section is also the top, so only then is UP set here;
        // taller doors get UP on their top section in setPlacedBy.
        BlockState state = defaultBlockState()
            .setValue(FACING, facing)
            .setValue(SIDE, chooseSide(level, pos, facing))
            .setValue(UP, height == 1 && capped(level, pos));
        // Only the bottom section's support is checked, through canSurvive.
        return state.canSurvive(level, pos) ? state : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Upper sections copy the bottom state, so they share its facing and side. They are set
        // from the bottom up, so each new section arrives as the expected upper neighbour of the
        // one below, and that section's updateShape keeps it.
        for (int i = 1; i < height; i++) {
            BlockPos at = pos.above(i);
            level.setBlock(at, state.setValue(section, i).setValue(UP, i == height - 1 && capped(level, at)), Block.UPDATE_ALL);
        }
        // An unpaired closed neighbour on the same side flips so the two
        // doors pair up.
        Direction facing = state.getValue(FACING);
        // This is where the new door looks for its partner. The neighbour flips only when it is a
        // closed bottom section at stage 0, has the same facing and the same side as the new door,
        // and has no partner of its own, so an existing pair is left as it is.
        BlockPos neighbourPos = pos.relative(sideDir(facing, state.getValue(SIDE).other()));
        BlockState neighbour = level.getBlockState(neighbourPos);
        if (neighbour.getBlock() instanceof SlidingDoorBlock other && neighbour.getValue(other.section) == 0
            && neighbour.getValue(FACING) == facing && neighbour.getValue(SIDE) == state.getValue(SIDE)
            && neighbour.getValue(STAGE) == 0 && !neighbour.getValue(OPEN)
            && !paired(level, neighbourPos, neighbour)) {
            other.setSide(level, neighbourPos, state.getValue(SIDE).other());
        }
    }

    /**
     * True when the door's partner position holds any sliding door with the same facing and the
     * opposite side; the section of that block is not checked.
     */
    private static boolean paired(LevelReader level, BlockPos root, BlockState door) {
        Direction facing = door.getValue(FACING);
        Side side = door.getValue(SIDE);
        BlockState mate = level.getBlockState(root.relative(sideDir(facing, side.other())));
        return mate.getBlock() instanceof SlidingDoorBlock
            && mate.getValue(FACING) == facing && mate.getValue(SIDE) == side.other();
    }

    /**
     * Uses UPDATE_CLIENTS only, so neighbours get no shape update; positions that no longer hold
     * this block are skipped.
     */
    private void setSide(Level level, BlockPos root, Side side) {
        for (int i = 0; i < height; i++) {
            BlockPos at = root.above(i);
            BlockState s = level.getBlockState(at);
            if (s.is(this)) level.setBlock(at, s.setValue(SIDE, side), Block.UPDATE_CLIENTS);
        }
    }

    // --- support and breaking --------------------------------------------

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Upper sections pass unconditionally; they are held in place by the section chain in
        // updateShape instead.
        return state.getValue(section) != 0 || super.canSurvive(state, level, pos);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
        int sec = state.getValue(section);
        // A section turns to air when the block below is not this door's previous section or the
        // block above is not its next section, so removing any one section clears the rest one
        // neighbour at a time.
        if (direction == Direction.DOWN) {
            if (sec > 0 && (!neighbour.is(this) || neighbour.getValue(section) != sec - 1)) {
                return Blocks.AIR.defaultBlockState();
            }
        } else if (direction == Direction.UP) {
            if (sec < height - 1 && (!neighbour.is(this) || neighbour.getValue(section) != sec + 1)) {
                return Blocks.AIR.defaultBlockState();
            }
        }
        // Only the bottom section re-checks its own support, and it does so on a change from any
        // direction.
        if (sec == 0 && !state.canSurvive(level, pos)) return Blocks.AIR.defaultBlockState();
        if (direction == Direction.UP && sec == height - 1) {
            // Track a joining block being placed on or removed from the top.
            return state.setValue(UP, capped(level, pos));
        }
        return state;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Breaking an upper section breaks the door from its bottom section.
        int sec = state.getValue(section);
        // Runs on the server only. The bottom section is destroyed, with drops unless the player
        // is in creative, and its removal then clears the other sections through updateShape.
        if (!level.isClientSide() && sec != 0) {
            BlockPos root = pos.below(sec);
            if (level.getBlockState(root).is(this)) level.destroyBlock(root, !player.isCreative(), player);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    // --- interaction -----------------------------------------------------

    /** Bottom positions of this door and of its paired partner, if any. */
    private List<BlockPos> leaves(Level level, BlockPos root, BlockState rootState) {
        ArrayList<BlockPos> out = new ArrayList<>();
        out.add(root);
        Direction facing = rootState.getValue(FACING);
        Side side = rootState.getValue(SIDE);
        BlockPos partnerPos = root.relative(sideDir(facing, side.other()));
        BlockState partner = level.getBlockState(partnerPos);
        // The partner counts only when it is a bottom section with the same facing and the
        // opposite side, so both leaves are driven from their roots.
        if (partner.getBlock() instanceof SlidingDoorBlock other && partner.getValue(other.section) == 0
            && partner.getValue(FACING) == facing && partner.getValue(SIDE) == side.other()) {
            out.add(partnerPos);
        }
        return out;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client reports success without changing anything; the server does the work.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // Any section finds the bottom section by stepping down by its own section index.
        BlockPos root = pos.below(state.getValue(section));
        BlockState rootState = level.getBlockState(root);
        if (!rootState.is(this)) return InteractionResult.PASS;
        // Sneak-use flips the side of this door alone, and only while it is closed and at rest at
        // stage 0.
        if (player.isSecondaryUseActive()) {
            if (rootState.getValue(STAGE) != 0 || rootState.getValue(OPEN)) return InteractionResult.PASS;
            setSide(level, root, rootState.getValue(SIDE).other());
            return InteractionResult.SUCCESS;
        }
        // The new value comes from this door's root and is applied to the partner too, so a
        // partner that was out of step is brought into line.
        boolean open = !rootState.getValue(OPEN);
        for (BlockPos leaf : leaves(level, root, rootState)) {
            SlidingDoorBlock door = (SlidingDoorBlock) level.getBlockState(leaf).getBlock();
            for (int i = 0; i < door.height; i++) {
                BlockPos at = leaf.above(i);
                BlockState s = level.getBlockState(at);
                if (s.is(door)) {
                    // OPEN changes at once on every section, while STAGE catches up in tick; the
                    // one-tick schedule starts the slide on each section separately.
                    level.setBlock(at, s.setValue(OPEN, open), Block.UPDATE_CLIENTS);
                    level.scheduleTick(at, door, 1);
                }
            }
        }
        level.playSound(null, root, open ? SoundEvents.BAMBOO_WOOD_DOOR_OPEN : SoundEvents.BAMBOO_WOOD_DOOR_CLOSE,
            SoundSource.BLOCKS, 0.7f, 1.15f);
        level.gameEvent(player, open ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, root);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int stage = state.getValue(STAGE);
        // Moves one stage per tick toward 4 when open or 0 when closed. Opening from 0 reaches 1
        // on the tick scheduled at use, then 2, 3 and 4 two ticks apart, so the slide takes 7
        // ticks in all.
        int target = state.getValue(OPEN) ? 4 : 0;
        // Returns without rescheduling once the target is reached, so a leftover scheduled tick
        // does nothing.
        if (stage == target) return;
        int next = stage + (target > stage ? 1 : -1);
        level.setBlock(pos, state.setValue(STAGE, next), Block.UPDATE_ALL);
        // If OPEN flips mid-slide, the target changes and the next tick walks the stage back the
        // other way.
        if (next != target) level.scheduleTick(pos, this, 2);
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // Rotation turns only the facing; side, section and stage are kept.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        Direction facing = state.getValue(FACING);
        // For a door facing north under a mirror that swaps east and west, the facing stays north,
        // but its clockwise neighbour east mirrors to west, which differs from north's clockwise
        // east, so the side flips.
        BlockState mirrored = state.setValue(FACING, mirror.mirror(facing));
        // Flip the side when the mirror reverses left and right.
        return mirror.mirror(facing.getClockWise()) != mirror.mirror(facing).getClockWise()
            ? mirrored.setValue(SIDE, state.getValue(SIDE).other()) : mirrored;
    }
}
