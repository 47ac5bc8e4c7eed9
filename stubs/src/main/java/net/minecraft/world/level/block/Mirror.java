// Stand-in for Minecraft's Mirror: LEFT_RIGHT flips north and south, FRONT_BACK flips west and east.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;

	private boolean flips(Direction direction) {
		return this == LEFT_RIGHT && direction.getAxis() == Direction.Axis.Z || this == FRONT_BACK && direction.getAxis() == Direction.Axis.X;
	}

	public Direction mirror(Direction direction) {
		return flips(direction) ? direction.getOpposite() : direction;
	}

	public Rotation getRotation(Direction direction) {
		return flips(direction) ? Rotation.CLOCKWISE_180 : Rotation.NONE;
	}
}
