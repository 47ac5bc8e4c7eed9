// Stand-in for Minecraft's BlockPos: a block position in the world.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	/**
	 * Always makes a new position, whereas the game returns this same position when all three
	 * offsets are zero.
	 */
	public BlockPos offset(int x, int y, int z) {
		return new BlockPos(getX() + x, getY() + y, getZ() + z);
	}

	public BlockPos offset(Vec3i by) {
		return offset(by.getX(), by.getY(), by.getZ());
	}

	public BlockPos subtract(Vec3i by) {
		return offset(-by.getX(), -by.getY(), -by.getZ());
	}

	public BlockPos relative(Direction direction) {
		return relative(direction, 1);
	}

	public BlockPos relative(Direction direction, int steps) {
		return offset(direction.getStepX() * steps, direction.getStepY() * steps, direction.getStepZ() * steps);
	}

	public BlockPos above() {
		return above(1);
	}

	public BlockPos above(int steps) {
		return offset(0, steps, 0);
	}

	public BlockPos below() {
		return below(1);
	}

	public BlockPos below(int steps) {
		return offset(0, -steps, 0);
	}

	public BlockPos immutable() {
		return this;
	}

	public long asLong() {
		return ((long) getX() & 0x3FFFFFFL) << 38 | ((long) getZ() & 0x3FFFFFFL) << 12 | (long) getY() & 0xFFFL;
	}
}
