/*
 * Wires the client side of the furniture. It registers the chisel screen, an invisible renderer
 * for seat entities, roof fill model wrapping after model baking, the placement preview and, when
 * the bleachcraft mod is loaded, coloured flame lights. The lights are linked by reflection. A
 * proxy registered with the engine calls collect for a level, and collect reads FLAMES, which
 * FacingFurnitureBlock fills through the FLAME_SEEN hook with the game time each flame position
 * was last reported. Stale or invalid positions are pruned, and each ember of a remaining block
 * within 64 blocks of the camera becomes a flickering point light.
 */
package net.mcreator.bleachcraft.blocks.neoforge;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.lang.reflect.RecordComponent;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.mcreator.bleachcraft.block.furniture.ChiselMenu;
import net.mcreator.bleachcraft.block.furniture.FacingFurnitureBlock;
import net.mcreator.bleachcraft.block.furniture.FurnitureDesign;
import net.mcreator.bleachcraft.block.furniture.FurnitureSeats;
import net.mcreator.bleachcraft.block.furniture.MultiFurnitureBlock;
import net.mcreator.bleachcraft.block.furniture.RoofTileBlock;
import net.mcreator.bleachcraft.block.furniture.client.ChiselScreen;
import net.mcreator.bleachcraft.block.furniture.client.FurniturePlacementPreview;
import net.mcreator.bleachcraft.block.furniture.client.RoofFillModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Client-only registrations for the furniture blocks. */
final class FurnitureClient {
	private FurnitureClient() {
	}

	static void register(IEventBus modEventBus) {
		modEventBus.addListener((RegisterMenuScreensEvent event) -> event.register(ChiselMenu.TYPE.get(),
			(menu, playerInventory, title) -> new ChiselScreen(menu, playerInventory, title)));
		modEventBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
			event.registerEntityRenderer(BleachcraftBlocksNeoForge.SEAT.get(), NoopRenderer::new)
		);
		// RoofFillModel.clear() runs on every rebake before wrapping. Only RoofTileBlock states
		// with FILL set get a RoofFillWrapper, and every other state keeps its baked model.
		modEventBus.addListener((ModelEvent.ModifyBakingResult event) -> {
			RoofFillModel.clear();
			var registry = event.getBakingResult().blockStateModels();
			registry.replaceAll((state, model) -> state.getBlock() instanceof RoofTileBlock
				&& state.getValue(RoofTileBlock.FILL)
				? new RoofFillWrapper(model) : model);
		});
		// The placement preview is registered whether or not the addon is present.
		NeoForge.EVENT_BUS.addListener(
			(SubmitCustomGeometryEvent event) ->
				FurniturePlacementPreview.submit(event.getSubmitNodeCollector(), event.getPoseStack()));
		// Without the bleachcraft mod, FLAME_SEEN is never set here, so FLAMES stays empty.
		if (ModList.get().isLoaded("bleachcraft")) installLights();
	}

	/** Registers flame point lights with the addon's light engine reflectively so the addon stays optional. */
	private static void installLights() {
		// Any reflective or runtime failure below is swallowed. Lights then stay uninstalled, and
		// FLAME_SEEN is left as it was if the failure comes before it is assigned.
		try {
			// The engine types are looked up by name, so this code compiles and loads without the
			// addon on the classpath.
			Class<?> engine = Class.forName("net.mcreator.bleachcraft.client.render.reiatsu.light.ReiatsuColoredLightEngine");
			Class<?> providerType = Class.forName("net.mcreator.bleachcraft.client.render.reiatsu.light.ReiatsuColoredLightEngine$PointLightProvider");
			Class<?> lightType = Class.forName("net.mcreator.bleachcraft.client.render.reiatsu.light.ReiatsuColoredLightEngine$PointLight");
			// The canonical record constructor is found from the component types in declaration
			// order. The seven arguments passed below must match that order.
			Constructor<?> lightConstructor = lightType.getDeclaredConstructor(Arrays.stream(lightType.getRecordComponents())
				.map(RecordComponent::getType).toArray(Class<?>[]::new));
			// Calls declared on Object get identity hashCode and equals and a fixed label for the
			// rest (toString). Any other call is treated as the provider callback, with the level
			// in args[0] and a consumer of lights in args[1].
			Object provider = Proxy.newProxyInstance(FurnitureClient.class.getClassLoader(), new Class<?>[]{providerType}, (proxy, method, args) -> {
				if (method.getDeclaringClass() == Object.class)
					return switch (method.getName()) {
						case "hashCode" -> System.identityHashCode(proxy);
						case "equals" -> proxy == args[0];
						default -> "BleachCraft Blocks flame lights";
					};
				Consumer<Object> out = (Consumer<Object>) args[1];
				collect((ClientLevel) args[0], (at, intensity, key) -> {
					try {
						// The sink lambda cannot throw checked exceptions, so reflective failures
						// are rethrown unchecked.
						out.accept(lightConstructor.newInstance(at, 1.0f, 0.58f, 0.24f, intensity, 7.5f, key));
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				});
				return null;
			});
			engine.getMethod("addPointLightProvider", providerType).invoke(null, provider);
			// The hook is set only after the provider is registered, and it records only
			// client-side reports, keeping one latest game time per immutable position.
			FacingFurnitureBlock.FLAME_SEEN = (level, pos) -> {
				if (level.isClientSide()) FLAMES.put(pos.immutable(), level.getGameTime());
			};
		} catch (ReflectiveOperationException | RuntimeException ignored) {}
	}

	/** Game time at which each furniture flame was last reported through FLAME_SEEN. */
	private static final Map<BlockPos, Long> FLAMES = new ConcurrentHashMap<>();
	/**
	 * 400 ticks is 20 seconds at 20 ticks per second without a report before a flame is dropped.
	 */
	private static final long FORGET_TICKS = 400;

	private static void collect(ClientLevel level, LightSink out) {
		var camera = Minecraft.getInstance().gameRenderer.mainCamera().position();
		long time = level.getGameTime();
		double seconds = time / 20.0;
		// An entry goes if it is older than FORGET_TICKS or newer than the current time. For
		// example, if a flame was seen at 1000, it is removed at 1401. An entry dated 1500 is
		// removed while the level time reads 1200.
		FLAMES.entrySet().removeIf(entry -> time - entry.getValue() > FORGET_TICKS || time < entry.getValue());
		// ConcurrentHashMap's iterator is weakly consistent, so removing keys inside this loop
		// does not throw.
		for (var pos : FLAMES.keySet()) {
			var state = level.getBlockState(pos);
			// A position is forgotten when its block is no longer this furniture, its design has
			// no embers, or it is a non-zero part of a multi-block, so only the anchor part emits
			// light.
			if (!(state.getBlock() instanceof FacingFurnitureBlock furniture)
				|| furniture.design().embers().isEmpty()
				|| furniture instanceof MultiFurnitureBlock multi && multi.part() != 0) {
				FLAMES.remove(pos);
				continue;
			}
			// Ember offsets go through the same anchor and point() mapping as seats, with the
			// block's facing applied. The Seat record is reused to carry x, y and z.
			var anchor = new FurnitureSeats.Anchor(
				pos, furniture.design(), state.getValue(FacingFurnitureBlock.FACING)
			);
			for (var flame : furniture.design().embers()) {
				var at = FurnitureSeats.point(anchor,
					new FurnitureDesign.Seat(flame.x(), flame.y(), flame.z()));
				// 4096 is 64 squared, so embers more than 64 blocks from the camera are skipped.
				if (at.distanceToSqr(camera) > 4096) continue;
				// The phase uses the low 6 bits of the packed position, from 0 to 63 times 0.41 (0
				// to about 25.8), so nearby flames flicker out of step.
				double phase = (pos.asLong() & 63) * 0.41;
				// The product of the two sines lies in [-1, 1], so the flicker is in [0.9, 1.1]
				// and the intensity below is between 1.44 and 1.76.
				float flicker = (float) (1.0 + 0.1 * Math.sin(seconds * 7.3 + phase) * Math.sin(seconds * 2.9 + phase * 0.7));
				// The key depends only on the block position, so every ember of one block shares
				// it.
				out.add(at, 1.6f * flicker, "furniture_flame/" + pos.asLong());
			}
		}
	}

	private interface LightSink {
		void add(Vec3 at, float intensity, String key);
	}
}
