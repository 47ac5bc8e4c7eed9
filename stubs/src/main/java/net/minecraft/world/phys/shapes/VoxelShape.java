// Stand-in for Minecraft's VoxelShape: a list of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	/**
	 * Returns the boxes as built, overlaps included, where Minecraft derives them from the merged
	 * voxel shape.
	 */
	public List<AABB> toAabbs() {
		return boxes;
	}

	public double max(Direction.Axis axis) {
		return boxes.stream().mapToDouble(box -> switch (axis) {
			case X -> box.maxX;
			case Y -> box.maxY;
			case Z -> box.maxZ;
		}).max().orElse(Double.NEGATIVE_INFINITY);
	}

	public VoxelShape move(double dx, double dy, double dz) {
		return new VoxelShape(boxes.stream().map(b -> new AABB(b.minX + dx, b.minY + dy, b.minZ + dz, b.maxX + dx, b.maxY + dy, b.maxZ + dz)).toList());
	}

	/** Keeps the boxes as they are. */
	public VoxelShape optimize() {
		return this;
	}

	@Override
	public String toString() {
		return boxes.toString();
	}
}
