/*
 * Moves the placement position of a multi-block part so that the design's anchor part, not part
 * zero, lands on the clicked block. The anchor offset is rotated by the facing the block will
 * take. The context is then rebuilt around the shifted position, while look-direction queries
 * still answer from the original click.
 */
package net.mcreator.bleachcraft.block.furniture;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/** Converts a footprint click into the correct anchored multiblock placement. */
public class FurnitureBlockItem extends BlockItem {
    public FurnitureBlockItem(Block block, Item.Properties properties) { super(block, properties); }

    @Override
    public @Nullable BlockPlaceContext updatePlacementContext(BlockPlaceContext context) {
        if (!(getBlock() instanceof MultiFurnitureBlock multi)) return context;
        List<Integer> anchor = multi.design().anchor();
        // A zero anchor is already part zero, so placement stays where the player clicked.
        if (anchor.get(0) == 0 && anchor.get(1) == 0 && anchor.get(2) == 0) return context;

        // Furniture faces back toward the player. A wall-mounted design clicked on a side face
        // instead faces out from that face.
        Direction facing = context.getHorizontalDirection().getOpposite();
        if (multi.design().mount().equals("wall") && context.getClickedFace().getAxis().isHorizontal())
            facing = context.getClickedFace();
        BlockPos shift = FurnitureAssemblies.rotate(
            new BlockPos(anchor.get(0), anchor.get(1), anchor.get(2)), facing);
        // For example, anchor (1,0,0) with facing SOUTH is not rotated, so a click at (10,64,5)
        // puts part zero at (9,64,5).
        return new Shifted(context, context.getClickedPos().subtract(shift));
    }

    static final class Shifted extends BlockPlaceContext {
        private final BlockPlaceContext original;
        private final BlockPos pos;

        Shifted(BlockPlaceContext context, BlockPos pos) {
            super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
                new BlockHitResult(context.getClickLocation(), context.getClickedFace(), pos, false));
            this.original = context;
            this.pos = pos;
        }

        public BlockPos getClickedPos() { return pos; }
        /**
         * Replaceability is checked at the shifted position, not at the block the player clicked.
         */
        public boolean canPlace() { return getLevel().getBlockState(pos).canBeReplaced(this); }
        public boolean replacingClickedOnBlock() { return false; }
        /**
         * Direction queries go to the original context, so the block's own facing logic sees the
         * same look direction that was used to compute the shift.
         */
        public Direction getHorizontalDirection() { return original.getHorizontalDirection(); }
        public Direction getNearestLookingDirection() { return original.getNearestLookingDirection(); }
        public Direction getNearestLookingVerticalDirection() { return original.getNearestLookingVerticalDirection(); }
        public Direction[] getNearestLookingDirections() { return original.getNearestLookingDirections(); }
        public float getRotation() { return original.getRotation(); }
    }
}
