/*
 * Adds four inner-corner flags to connected furniture, computed in connect after the parent has
 * set the side connections. A corner is set when both of its adjoining sides connect and joins
 * reports false for the diagonal position between them. Because a diagonal neighbour's corner
 * depends on this block, placing or removing one re-runs connect on each diagonal neighbour of the
 * same block. Rotate and mirror move each flag to the corner its direction pair is mapped onto.
 */
package net.mcreator.bleachcraft.block.furniture;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Connecting furniture with INNER CORNERS. Each of the four corners is marked
 * when the block connects on both sides adjoining it but does not join the
 * diagonal neighbour between them.
 */
public final class ConnectedCornerFurnitureBlock extends ConnectedFurnitureBlock {
    public static final BooleanProperty INNER_NE = BooleanProperty.create("inner_ne");
    public static final BooleanProperty INNER_NW = BooleanProperty.create("inner_nw");
    public static final BooleanProperty INNER_SE = BooleanProperty.create("inner_se");
    public static final BooleanProperty INNER_SW = BooleanProperty.create("inner_sw");

    /**
     * Pairs a flag with the two horizontal directions bounding its corner. The order of a and b is
     * ignored when rotate and mirror match pairs.
     */
    private record Corner(BooleanProperty property, Direction a, Direction b) {}

    private static final List<Corner> CORNERS = List.of(
        new Corner(INNER_NE, Direction.NORTH, Direction.EAST),
        new Corner(INNER_NW, Direction.NORTH, Direction.WEST),
        new Corner(INNER_SE, Direction.SOUTH, Direction.EAST),
        new Corner(INNER_SW, Direction.SOUTH, Direction.WEST));

    public ConnectedCornerFurnitureBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
        super(design, properties);
        registerDefaultState(defaultBlockState()
            .setValue(INNER_NE, false).setValue(INNER_NW, false)
            .setValue(INNER_SE, false).setValue(INNER_SW, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(INNER_NE, INNER_NW, INNER_SE, INNER_SW);
    }

    @Override
    protected BlockState connect(BlockState state, LevelReader level, BlockPos pos) {
        // The parent runs first so SIDES hold current connections before the corners read them.
        state = super.connect(state, level, pos);
        for (Corner c : CORNERS) {
            boolean sides = state.getValue(SIDES.get(c.a())) && state.getValue(SIDES.get(c.b()));
            // For example, if north and east connect and the block to the north-east does not
            // join, INNER_NE becomes true. If it does join, INNER_NE is false.
            state = state.setValue(c.property(), sides
                && !joins(level, pos.relative(c.a()).relative(c.b())));
        }
        return state;
    }

    /** Re-evaluates the corners of this block's four diagonal neighbours. */
    private void refreshDiagonals(Level level, BlockPos pos) {
        for (Corner c : CORNERS) {
            // The diagonal position, for example one step north and then one east for INNER_NE.
            BlockPos at = pos.relative(c.a()).relative(c.b());
            BlockState other = level.getBlockState(at);
            // Only diagonal neighbours of this same block are updated.
            if (other.getBlock() == this) {
                BlockState updated = connect(other, level, at);
                // Block states are cached instances, so an unchanged result is the same object and
                // is not rewritten.
                if (updated != other) level.setBlock(at, updated, Block.UPDATE_CLIENTS);
            }
        }
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {
        super.onPlace(state, level, pos, old, moved);
        // A state change of the same block skips the refresh. This also stops the setBlock in
        // refreshDiagonals from cascading through neighbours.
        if (!old.is(this)) refreshDiagonals(level, pos);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean moved) {
        super.affectNeighborsAfterRemoval(state, level, pos, moved);
        // Updates the diagonal neighbours so their corners reflect the now-changed position.
        refreshDiagonals(level, pos);
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // The parent handles the sides. Here each flag's value moves to the corner its rotated
        // pair lands on. For example, a quarter turn clockwise maps north to east and east to
        // south, so INNER_NE's value goes to INNER_SE.
        BlockState result = super.rotate(state, rotation);
        for (Corner c : CORNERS) {
            Direction a = rotation.rotate(c.a()), b = rotation.rotate(c.b());
            for (Corner target : CORNERS) {
                // Both orders of the pair are matched, because a transform can swap which
                // direction comes first.
                if ((target.a() == a && target.b() == b) || (target.a() == b && target.b() == a))
                    result = result.setValue(target.property(), state.getValue(c.property()));
            }
        }
        return result;
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        BlockState result = super.mirror(state, mirror);
        for (Corner c : CORNERS) {
            // Same remapping as rotate. For example, a mirror that swaps north and south moves
            // INNER_NE's value to INNER_SE.
            Direction a = mirror.mirror(c.a()), b = mirror.mirror(c.b());
            for (Corner target : CORNERS) {
                if ((target.a() == a && target.b() == b) || (target.a() == b && target.b() == a))
                    result = result.setValue(target.property(), state.getValue(c.property()));
            }
        }
        return result;
    }
}
