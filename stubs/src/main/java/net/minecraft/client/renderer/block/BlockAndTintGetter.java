// Stand-in for Minecraft's BlockAndTintGetter: a block view a model may read; nothing beyond BlockGetter is used.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.BlockGetter;

public interface BlockAndTintGetter extends BlockGetter {
}
