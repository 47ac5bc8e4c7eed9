/*
 * Builds furniture that rests on the block below and stores the height of the top it stands on as
 * a SURFACE state value. support decides whether the block below can carry it and which listed
 * height it offers, and placement, survival checks and every neighbour update all go through it.
 * The constructor precomputes one shape per horizontal facing and surface height, and getShape
 * reads it by facing and the surface's ordinal.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Furniture that stands on the block below and records in its state the
 * height of the surface it rests on; the shape follows that height.
 */
public final class SurfaceFurnitureBlock extends FacingFurnitureBlock {

    /** Supported surface heights of the block below, in pixels. */
    public enum Surface implements StringRepresentable {
        /**
         * Only these heights are accepted; a support whose height matches none of them within 1e-5
         * pixel makes the block unplaceable or removes it. The ordinal indexes the shape arrays,
         * whose length follows the number of constants.
         */
        H05(5), H06(6), H08(8), H10(10), H12(12), H12_75(12.75), H14(14), H16(16);

        public final double units;

        Surface(double units) {
            this.units = units;
        }

        @Override
        public String getSerializedName() {
            // Serialized as the lower-case constant name; the same string is passed to the design
            // when each shape is built.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public static final EnumProperty<Surface> SURFACE = EnumProperty.create("surface", Surface.class);

    public static final MapCodec<SurfaceFurnitureBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()),
            propertiesCodec()
    ).apply(instance, (id, p) -> new SurfaceFurnitureBlock(FurnitureDesign.get(id), p)));

    /**
     * Filled once in the constructor for the four horizontal facings.
     */
    private final Map<Direction, VoxelShape[]> shapes = new EnumMap<>(Direction.class);

    public SurfaceFurnitureBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
        super(design, properties);
        // H16 is only the default; placement sets the real value from support.
        registerDefaultState(defaultBlockState().setValue(SURFACE, Surface.H16));
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            VoxelShape[] list = new VoxelShape[Surface.values().length];
            for (Surface surface : Surface.values()) {
                // Each shape is built by the design for the surface's serialized name and then
                // rotated to the facing.
                list[surface.ordinal()] = FurnitureDesign.rotate(design.shape(null,
                        surface.getSerializedName(), k -> false), facing);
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
        builder.add(SURFACE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapes.get(state.getValue(FACING))[state.getValue(SURFACE).ordinal()];
    }

    private @Nullable Surface support(LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        BlockState state = level.getBlockState(below);
        // The block below qualifies when its top face is sturdy, or when it is facing or connected
        // furniture whose design is marked as a surface.
        boolean allowed = state.isFaceSturdy(level, below, Direction.UP)
                || state.getBlock() instanceof FacingFurnitureBlock f && f.design().surface()
                || state.getBlock() instanceof ConnectedFurnitureBlock c && c.design().surface();
        if (!allowed) {
            return null;
        }
        // By default the height is the top of the collision shape below;
        // furniture surfaces use their design's declared height instead.
        var shape = state.getCollisionShape(level, below);
        // A block with no collision shape gives no height, and so no support.
        if (shape.isEmpty()) {
            return null;
        }
        // The collision top in block units times 16: a top at 0.75 gives 12, which matches H12.
        double height = shape.max(Direction.Axis.Y) * 16;
        if (state.getBlock() instanceof FacingFurnitureBlock f && f.design().surface()) {
            height = f.design().surfaceHeight();
            // The upper part of a vertical twin is one block above its base.
            if (f instanceof TwinFurnitureBlock
                    && state.getValue(TwinFurnitureBlock.PART) == TwinFurnitureBlock.Part.EXTENSION
                    && f.design().axis().equals("y")) {
                // For example, a declared height of 30 on such an extension becomes 14.
                height -= 16;
            }
        } else if (state.getBlock() instanceof ConnectedFurnitureBlock c && c.design().surface()) {
            height = c.design().surfaceHeight();
        }
        for (Surface surface : Surface.values()) {
            // The match is exact up to rounding, so a height of 9 or 12.5 matches nothing and
            // yields null.
            if (Math.abs(surface.units - height) < 1.0e-5) {
                return surface;
            }
        }
        return null;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        Surface surface = support(context.getLevel(), context.getClickedPos());
        // Null refuses placement; otherwise the furniture faces the player and records the
        // measured surface.
        return surface == null ? null : defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection().getOpposite())
                .setValue(SURFACE, surface);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return support(level, pos) != null;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
        // Any neighbour change re-checks the support below.
        Surface surface = support(level, pos);
        // A change below updates SURFACE to the new height and the shape follows it; if the height
        // is no longer supported, the block becomes air.
        return surface == null ? Blocks.AIR.defaultBlockState() : state.setValue(SURFACE, surface);
    }
}
