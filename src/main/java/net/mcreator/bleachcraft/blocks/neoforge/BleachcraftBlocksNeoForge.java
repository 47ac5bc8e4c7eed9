/*
 * Registers the furniture content with NeoForge deferred registers under the "bleachcraft"
 * namespace, although the mod id is "bleachcraft_blocks". The static blocks run in textual order.
 * First, every furniture design gets its block or blocks and an item for each entry, then the seat
 * entity, then the block entity types, hammer, chisel and menu, and finally the creative tab that
 * reads from ENTRIES. Classes such as FurnitureSeat, RoofTileBlock, TileBlock and ChiselMenu get
 * suppliers rather than values, so they resolve the registered objects only when first asked. The
 * constructor attaches every register to the mod bus and adds client registrations on the client.
 */
package net.mcreator.bleachcraft.blocks.neoforge;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.mcreator.bleachcraft.block.furniture.BuilderHammerItem;
import net.mcreator.bleachcraft.block.furniture.ChiselItem;
import net.mcreator.bleachcraft.block.furniture.ChiselMenu;
import net.mcreator.bleachcraft.block.furniture.FurnitureAssemblies;
import net.mcreator.bleachcraft.block.furniture.FurnitureBlockFactory;
import net.mcreator.bleachcraft.block.furniture.FurnitureCatalog;
import net.mcreator.bleachcraft.block.furniture.FurnitureDesign;
import net.mcreator.bleachcraft.block.furniture.FurnitureSeat;
import net.mcreator.bleachcraft.block.furniture.RoofFillBlockEntity;
import net.mcreator.bleachcraft.block.furniture.RoofTileBlock;
import net.mcreator.bleachcraft.block.furniture.TileBlock;
import net.mcreator.bleachcraft.block.furniture.TileBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(BleachcraftBlocksNeoForge.MODID)
public final class BleachcraftBlocksNeoForge {
	public static final String MODID = "bleachcraft_blocks";
	/**
	 * Registry ids use this namespace, not MODID, so every block, item and tab id is created as
	 * "bleachcraft:<name>".
	 */
	private static final String NS = "bleachcraft";

	static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(NS);

	static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(NS);

	static final DeferredRegister.Entities ENTITIES = DeferredRegister.createEntities(NS);

	static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, NS);

	static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, NS);

	static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, NS);

	/**
	 * Maps a registry id to the block that also gets an item: the only block of a plain design, or
	 * part 0 of an assembly. Insertion order follows FurnitureDesign.all(), so items register in
	 * design order.
	 */
	public static final Map<String, DeferredBlock<? extends Block>> ENTRIES = new LinkedHashMap<>();

	static {
		for (FurnitureDesign design : FurnitureDesign.all()) {
			FurnitureAssemblies.Assembly assembly = FurnitureAssemblies.get(design.id());
			// A design with an assembly becomes one block per part, each with its own id from
			// assembly.ids(); designs without one become a single block named by the design id.
			if (assembly != null) for (int part = 0; part < assembly.count(); part++) {
				// The loop variable changes, so the lambda captures this copy instead.
				final int index = part;
				final String id = assembly.ids().get(part);
				var holder = BLOCKS.register(id, () -> FurnitureBlockFactory.createPart(design, index, id));
				// Only part 0 is recorded. A three-part assembly therefore registers three blocks
				// but, through the loop below, a single item.
				if (part == 0)
					ENTRIES.put(id, holder);
			}
			else
				ENTRIES.put(design.id(), BLOCKS.register(design.id(), () -> FurnitureBlockFactory.create(design)));
		}
		// holder.get() sits inside the supplier because the block exists only once the block
		// registry has fired.
		ENTRIES.forEach((id, holder) -> ITEMS.register(id, () -> FurnitureBlockFactory.createItem(holder.get(), id)));
	}

	public static final DeferredHolder<EntityType<?>, EntityType<FurnitureSeat>> SEAT = ENTITIES.registerEntityType("furniture_seat", FurnitureSeat::new, MobCategory.MISC, FurnitureSeat::configure);

	static {
		// A method reference is stored because SEAT has no value while this class is still
		// initialising.
		FurnitureSeat.TYPE = SEAT::get;
	}

	static {
		var hammer = ITEMS.register("builder_hammer",
			id -> new BuilderHammerItem(new Item.Properties().stacksTo(1).setId(ResourceKey.create(Registries.ITEM, id))));
		// The valid blocks are all entries whose design kind is "roof_tile", looked up by design
		// id when the type is built, after blocks are registered.
		var fillType = BLOCK_ENTITIES.register("roof_fill", () -> new BlockEntityType<>(
			RoofFillBlockEntity::new,
			Set.copyOf(FurnitureDesign.all().stream().filter(design -> design.kind().equals("roof_tile"))
				.map(design -> ENTRIES.get(design.id()).get()).toList())
		));
		RoofTileBlock.FILL_TYPE = fillType::get;
		var tileType = BLOCK_ENTITIES.register("tile", () -> new BlockEntityType<>(
			TileBlockEntity::new,
			Set.copyOf(FurnitureDesign.all().stream().filter(design -> design.kind().equals("tile"))
				.map(design -> ENTRIES.get(design.id()).get()).toList())
		));
		// As with FILL_TYPE, the block class reads the type through a supplier.
		TileBlock.TILE_TYPE = tileType::get;
		var chisel = ITEMS.register("chisel",
			id -> new ChiselItem(new Item.Properties().stacksTo(1).setId(ResourceKey.create(Registries.ITEM, id))));
		var chiselMenu = MENUS.register("chisel",
			() -> new MenuType<>(ChiselMenu::new, FeatureFlags.VANILLA_SET));
		ChiselMenu.TYPE = chiselMenu::get;
		TABS.register(FurnitureCatalog.TAB_ID, () -> CreativeModeTab.builder().title(Component.translatable(FurnitureCatalog.TAB_TITLE_KEY))
			.icon(() -> new ItemStack(ENTRIES.get(FurnitureCatalog.TAB_ICON).get()))
			.displayItems((parameters, output) -> FurnitureCatalog.tab().forEach(id -> {
				// The hammer and chisel are emitted just before the first catalog id, so they lead
				// the tab. FurnitureCatalog.tab() is called again for each id.
				if (id.equals(FurnitureCatalog.tab().get(0))) {
					output.accept(hammer.get());
					output.accept(chisel.get());
				}
				var holder = ENTRIES.get(id);
				// Catalog ids with no entry, such as non-zero assembly parts, are skipped.
				if (holder != null) output.accept(holder.get());
			})).build());
	}

	public BleachcraftBlocksNeoForge(IEventBus modEventBus, Dist dist) {
		BLOCKS.register(modEventBus);
		ITEMS.register(modEventBus);
		ENTITIES.register(modEventBus);
		TABS.register(modEventBus);
		BLOCK_ENTITIES.register(modEventBus);
		MENUS.register(modEventBus);
		// Client registrations stay behind this check, so a dedicated server never loads
		// FurnitureClient and its client-only types.
		if (dist.isClient())
			FurnitureClient.register(modEventBus);
	}
}
