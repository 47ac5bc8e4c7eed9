// Stand-in for Minecraft's SoundType: a block's step and break sounds.
package net.minecraft.world.level.block;

public record SoundType(String name) {
	public static final SoundType WOOL = new SoundType("wool");
	public static final SoundType METAL = new SoundType("metal");
	public static final SoundType GLASS = new SoundType("glass");
}
