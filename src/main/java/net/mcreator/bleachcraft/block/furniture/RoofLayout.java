package net.mcreator.bleachcraft.block.furniture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Builds a roof, tile by tile, from a height function.
 *
 * <p>Each column gets one tile whose four corner heights are the rounded surface heights at its corners, measured
 * from the tile's base.
 */
public final class RoofLayout {
	private RoofLayout() {
	}

	/**
	 * Lays one tile over each of {@code columns}, then connects the placed tiles in a second pass.
	 */
	public static List<BlockPos> place(Level level, BlockPos origin, Block tile, Iterable<int[]> columns, Height h) {
		List<BlockPos> placed = new ArrayList<>();

		for (int[] column : columns) {
			int x = column[0];
			int z = column[1];
			// Corners are sampled at whole grid points, so neighbouring tiles share edge heights
			// and meet without gaps.
			int nw = (int) Math.round(h.at(x, z));
			int ne = (int) Math.round(h.at(x + 1, z));
			int se = (int) Math.round(h.at(x + 1, z + 1));
			int sw = (int) Math.round(h.at(x, z + 1));
			int low = Math.min(Math.min(nw, ne), Math.min(se, sw));
			// floorDiv and floorMod keep negative heights right. For low = -3: base -2, lift true,
			// off -3.
			int base = Math.floorDiv(low, 2);
			boolean lift = Math.floorMod(low, 2) == 1;
			// the lowest corner, rebuilt from the block's base and lift, so corners are stored relative to it
			int off = base * 2 + (lift ? 1 : 0);
			double centre = h.at(x + 0.5, z + 0.5);
			// The fold takes the diagonal whose average is closer to the centre height. A tie
			// picks NW_SE.
			RoofTileBlock.Fold split = Math.abs((nw + se) / 2.0 - centre) <= Math.abs((ne + sw) / 2.0 - centre) ? RoofTileBlock.Fold.NW_SE : RoofTileBlock.Fold.NE_SW;

			// For corners 5, 6, 7, 5: base 2, lift true, stored 0, 1, 2, 0. setValue throws if a
			// difference falls outside the property's range.
			BlockState state = tile.defaultBlockState()
					.setValue(RoofTileBlock.NW, nw - off)
					.setValue(RoofTileBlock.NE, ne - off)
					.setValue(RoofTileBlock.SE, se - off)
					.setValue(RoofTileBlock.SW, sw - off)
					.setValue(RoofTileBlock.SPLIT, split)
					.setValue(RoofTileBlock.LIFT, lift);

			BlockPos pos = origin.offset(x, base, z);
			// UPDATE_CLIENTS sends no neighbour updates while the roof is laid out.
			level.setBlock(pos, state, Block.UPDATE_CLIENTS);
			placed.add(pos);
		}

		// Connecting runs only after every tile is placed, so each tile sees all its neighbours.
		for (BlockPos pos : placed)
			level.setBlock(pos, RoofTileBlock.connect(level.getBlockState(pos), level, pos), Block.UPDATE_CLIENTS);

		return placed;
	}

	@FunctionalInterface
	public interface Height {
		/** The surface height at this point, in half-block steps above the origin. */
		double at(double x, double z);
	}
}
