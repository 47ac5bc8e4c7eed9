package net.mcreator.bleachcraft.block.furniture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Seating players on furniture: where a design's seats lie in the world, and
 * putting a player on the nearest one.
 */
public final class FurnitureSeats {
	private FurnitureSeats() {
	}

	/** The block a design's model pixels are measured from, with the design and the facing it is turned to. */
	public record Anchor(BlockPos pos, FurnitureDesign design, Direction facing) {
	}

	/**
	 * A seat's place in the world: its model pixels turned with the facing about the anchor block's centre, as
	 * {@link FacingFurnitureBlock#animateTick} turns embers.
	 */
	public static Vec3 point(Anchor anchor, FurnitureDesign.Seat seat) {
		// Model pixels become offsets from the block centre: pixel 8 gives 0, pixel 12 gives 0.25.
		double x = seat.x() / 16.0 - 0.5;
		double z = seat.z() / 16.0 - 0.5;
		double rx, rz;
		// South leaves the offset as modelled; the other facings turn it about the vertical axis.
		// Facing north with x 0.25 gives rx = -0.25.
		switch (anchor.facing()) {
			case WEST -> { rx = -z; rz = x; }
			case NORTH -> { rx = -x; rz = -z; }
			case EAST -> { rx = z; rz = -x; }
			default -> { rx = x; rz = z; }
		}
		BlockPos pos = anchor.pos();
		// The height is not turned; it is measured from the bottom of the anchor block.
		return new Vec3(pos.getX() + 0.5 + rx, pos.getY() + seat.y() / 16.0, pos.getZ() + 0.5 + rz);
	}

	/**
	 * Seats the player on the seat of the furniture at {@code pos} nearest to {@code hit}: a new
	 * {@link FurnitureSeat} there, which the player rides. Does nothing for a block that is not furniture or
	 * has no seat.
	 */
	public static void seat(Player player, Level level, BlockPos pos, Vec3 hit) {
		Anchor anchor = anchor(level.getBlockState(pos), pos);
		if (anchor == null)
			return;

		Vec3 nearest = null;
		for (FurnitureDesign.Seat s : anchor.design().seats()) {
			Vec3 at = point(anchor, s);
			// Nearness uses squared distance. Because the test is strict, a tie keeps the seat
			// listed first in the design.
			if (nearest == null || at.distanceToSqr(hit) < nearest.distanceToSqr(hit))
				nearest = at;
		}
		// Still null here only when the design lists no seats.
		if (nearest == null)
			return;

		// The entity is added to the level before the player starts riding it.
		FurnitureSeat seat = new FurnitureSeat(level, pos, nearest);
		level.addFreshEntity(seat);
		player.startRiding(seat);
	}

	/**
	 * The anchor the seats of the furniture at {@code pos} are measured from: the block itself, or for a multi part
	 * its anchor part, for a twin's extension its base. A block without a facing faces south.
	 */
	private static @Nullable Anchor anchor(BlockState state, BlockPos pos) {
		// The facing is read from the clicked block's own state, also for a multi part or a twin
		// extension.
		Direction facing = state.hasProperty(FacingFurnitureBlock.FACING) ? state.getValue(FacingFurnitureBlock.FACING) : Direction.SOUTH;
		if (state.getBlock() instanceof MultiFurnitureBlock multi)
			return new Anchor(multi.root(pos, facing), multi.design(), facing);
		// Only an extension is redirected to its base; a base falls through to the later cases.
		if (state.getBlock() instanceof TwinFurnitureBlock twin && state.getValue(TwinFurnitureBlock.PART) == TwinFurnitureBlock.Part.EXTENSION)
			return new Anchor(twin.companion(state, pos), twin.design(), facing);
		if (state.getBlock() instanceof FacingFurnitureBlock f)
			return new Anchor(pos, f.design(), facing);
		if (state.getBlock() instanceof ConnectedFurnitureBlock c)
			return new Anchor(pos, c.design(), facing);
		return null;
	}
}
