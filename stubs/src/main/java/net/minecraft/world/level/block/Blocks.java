// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use, each with its item.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
	public static final Block AIR = register("air", new AirBlock(Properties.of().noOcclusion()));
	public static final Block STONE = register("stone", new Block(Properties.of()));
	public static final Block GLASS = register("glass", new TransparentBlock(Properties.of().noOcclusion()));
	public static final Block DEEPSLATE_TILES = register("deepslate_tiles", new Block(Properties.of()));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of()));
	public static final Colored CONCRETE = new Colored(register("white_concrete", new Block(Properties.of())));

	private Blocks() {
	}

	private static Block register(String name, Block block) {
		Identifier id = Identifier.withDefaultNamespace(name);
		BuiltInRegistries.BLOCK.register(id, block);
		if (!(block instanceof AirBlock))
			BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
		return block;
	}

	/** A block in each colour; only white is used. */
	public record Colored(Block white) {
	}
}
