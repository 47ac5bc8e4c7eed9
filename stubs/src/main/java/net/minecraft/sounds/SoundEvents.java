// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
	public static final SoundEvent BAMBOO_WOOD_DOOR_OPEN = new SoundEvent("block.bamboo_wood_door.open");
	public static final SoundEvent BAMBOO_WOOD_DOOR_CLOSE = new SoundEvent("block.bamboo_wood_door.close");

	private SoundEvents() {
	}
}
