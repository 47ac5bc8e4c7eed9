// Stand-in for Minecraft's Vec3: a point in the world.
package net.minecraft.world.phys;

public final class Vec3 {
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 subtract(double dx, double dy, double dz) {
		return add(-dx, -dy, -dz);
	}

	public double distanceToSqr(Vec3 other) {
		double dx = other.x - x, dy = other.y - y, dz = other.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Rounds to three decimals, unlike Minecraft, which prints each double in full.
	 */
	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "(%.3f, %.3f, %.3f)", x, y, z);
	}
}
