// Stand-in for Minecraft's BlockSetType: a wood type's door sounds.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;

public record BlockSetType(String name, SoundEvent doorOpen, SoundEvent doorClose) {
	public static final BlockSetType SPRUCE = new BlockSetType("spruce",
			new SoundEvent("block.wooden_door.open"), new SoundEvent("block.wooden_door.close"));
}
