/*
 * Loads the mod into a console world and drives it with typed commands. boot posts the mod-bus
 * registration and client events once per process and gives every block state a plain cube model.
 * The constructor lays a stone floor and puts the player, level and game mode into the Minecraft
 * instance that client code reads. main feeds each input line to run, which snapshots blocks and
 * entities, dispatches through command, then reports the differences, drops, overlay, vehicle and
 * any open screen. The screen field follows the player's container menu, so it only updates inside
 * run, after each command.
 */
package net.mcreator.bleachcraft.example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

import net.mcreator.bleachcraft.block.furniture.RoofLayout;
import net.mcreator.bleachcraft.blocks.neoforge.BleachcraftBlocksNeoForge;
import net.mcreator.bleachcraft.client.render.reiatsu.light.ReiatsuColoredLightEngine;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * Does the host's part for BleachCraft Blocks on the stand-in: loads the mod through its @Mod class and posts its
 * events once, then keeps a world with a stone floor around the origin and one player, and takes the player's actions
 * as typed commands (see README).
 */
public final class Host {
	/**
	 * The null entry asks a model part for its unsided quads; the other six entries ask for each
	 * face, so show covers every quad a part returns.
	 */
	private static final Direction[] SIDES = {null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
	/**
	 * Also serves as boot's done flag, since it is set only after the registry events have been
	 * posted.
	 */
	private static RegisterMenuScreensEvent screens;
	/**
	 * Filled by boot; main builds each provider once to print its renderer class.
	 */
	static EntityRenderersEvent.RegisterRenderers renderers;

	public final ServerLevel level = new ServerLevel();
	public final ClientLevel client = new ClientLevel(level);
	public final Player player = new Player(level);
	/**
	 * A fixed seed makes animateTick particles and model part choices repeat from run to run.
	 */
	private final RandomSource random = RandomSource.create(42L);
	private final Minecraft minecraft = Minecraft.getInstance();
	private Screen screen;

	public Host() {
		boot();
		// Covers x and z from -8 to 8, 289 cells at y -1, so blocks set at y 0 stand on stone.
		for (int x = -8; x <= 8; x++)
			for (int z = -8; z <= 8; z++)
				level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
		// Stands the player at the centre of cell (0, 0, -4), on the floor.
		player.setPos(0.5, 0, -3.5);
		// Client-side code that goes through Minecraft.getInstance() sees this player, level and
		// game mode.
		minecraft.player = player;
		minecraft.level = client;
		minecraft.gameMode = new MultiPlayerGameMode(minecraft);
	}

	/** Loads the mod as NeoForge does, with the BleachCraft addon present, and posts its registration and client events. */
	private static synchronized void boot() {
		// Every Host after the first reuses the registries, screens and models built here. Posting
		// the registration events again would register everything twice.
		if (screens != null)
			return;
		// Both ids are added before the mod's constructor runs, so ModList lookups made during
		// construction find the addon.
		ModList.get().add(BleachcraftBlocksNeoForge.MODID);
		ModList.get().add("bleachcraft");
		EventBus modBus = new EventBus();
		// The constructor subscribes its listeners to modBus, so they must exist before any event
		// is posted.
		new BleachcraftBlocksNeoForge(modBus, Dist.CLIENT);
		// One RegisterEvent per registry key, posted in this fixed order.
		for (ResourceKey<? extends Registry<?>> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE,
				Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB))
			modBus.post(new RegisterEvent(key));
		// post hands back the event, which keeps whatever the listeners registered on it.
		screens = modBus.post(new RegisterMenuScreensEvent());
		renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
		// Each block gets one shared Cube for all of its states, vanilla blocks included. A block
		// with 8 states adds 8 map entries that point to the same model.
		Map<BlockState, BlockStateModel> models = new HashMap<>();
		for (Block block : BuiltInRegistries.BLOCK) {
			BlockStateModel cube = new Cube(BuiltInRegistries.BLOCK.getKey(block));
			for (BlockState state : block.getStateDefinition().getPossibleStates())
				models.put(state, cube);
		}
		// Listeners can swap entries in the map during this event, before it goes to the model
		// manager, so show later sees the mod's own models.
		modBus.post(new ModelEvent.ModifyBakingResult(new ModelBakery.BakingResult(models)));
		Minecraft.getInstance().getModelManager().setBlockStateModels(models);
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host();
		// Building each provider with a fresh context shows that it can be created outside the
		// game.
		renderers.renderers.forEach((type, provider) -> System.out.println("renderer " + type + ": "
				+ provider.create(new EntityRendererProvider.Context()).getClass().getSimpleName()));
		System.out.println("BleachCraft Blocks loaded. Type commands, one per line.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Reads until end of input. Blank lines are neither run nor echoed.
		for (String line = in.readLine(); line != null; line = in.readLine())
			if (!line.isBlank())
				System.out.print("> " + line + "\n" + host.run(line));
	}

	/**
	 * Runs one command and returns what it printed: its own output, then the changed blocks, the entities that came or
	 * went, the drops, overlay, ride and screen.
	 */
	public String run(String line) {
		// a[0] is the command word and the rest are positional arguments. Missing arguments throw
		// ArrayIndexOutOfBoundsException, which the catch below reports.
		String[] a = line.trim().split("\\s+");
		// These copies are taken before the command so that its effects can be diffed afterwards.
		Map<BlockPos, BlockState> before = new HashMap<>(level.blocks());
		List<Entity> entities = new ArrayList<>(level.getEntities());
		StringBuilder out = new StringBuilder();
		try {
			out.append(command(a));
		} catch (RuntimeException e) {
			out.append("error: ").append(e).append('\n');
		}
		// The screen is created at 320 by 240 when a menu opens and is kept while any menu stays
		// open. It is dropped once the menu is gone.
		if (player.containerMenu == null)
			screen = null;
		else if (screen == null) {
			screen = screens.create(player.containerMenu, player.getInventory(), player.containerTitle);
			screen.init(minecraft, 320, 240);
		}
		Map<BlockPos, BlockState> after = level.blocks();
		// A position present before and absent after is reported as air.
		before.keySet().stream().filter(pos -> !after.containsKey(pos)).forEach(pos -> out.append("block ").append(pos).append(" air\n"));
		after.forEach((pos, state) -> {
			// Compared by reference, because each distinct block state is a single shared
			// instance.
			if (before.get(pos) != state)
				out.append("block ").append(pos).append(' ').append(state).append('\n');
		});
		level.getEntities().stream().filter(entity -> !entities.contains(entity)).forEach(entity -> out.append("came ").append(entity.getType())
				.append(" at ").append(entity.position()).append('\n'));
		entities.stream().filter(entity -> !level.getEntities().contains(entity)).forEach(entity -> out.append("went ").append(entity.getType())
				.append(" at ").append(entity.position()).append('\n'));
		// The drops are cleared after printing, so each drop is reported only for the command that
		// made it.
		level.drops().forEach(stack -> out.append("dropped ").append(stack).append('\n'));
		level.drops().clear();
		if (player.overlayMessage != null)
			out.append("overlay ").append(player.overlayMessage.getString()).append('\n');
		// Cleared every run, so an overlay message is shown once, after the command that set it.
		player.overlayMessage = null;
		if (player.getVehicle() != null)
			out.append("rides ").append(player.getVehicle().getType()).append(" at ").append(player.getVehicle().position()).append('\n');
		if (screen != null) {
			GuiGraphicsExtractor g = new GuiGraphicsExtractor();
			screen.extractRenderState(g, 0, 0, 0);
			// Fill calls are only counted, and other drawn lines are printed indented below.
			// Buttons are listed in renderables order, the same index the button command takes.
			out.append("screen ").append(g.lines.stream().filter(l -> l.startsWith("fill")).count()).append(" fills, buttons");
			screen.renderables.forEach(button -> out.append(" [").append(button.getMessage().getString()).append(']'));
			out.append('\n');
			g.lines.stream().filter(l -> !l.startsWith("fill")).forEach(l -> out.append("  ").append(l).append('\n'));
		}
		return out.toString();
	}

	private String command(String[] a) {
		return switch (a[0]) {
			case "face" -> {
				// The yaw is the 2D data value times 90: south 0, west 90, north 180, east 270.
				player.setYRot(Direction.valueOf(a[1].toUpperCase(Locale.ROOT)).get2DDataValue() * 90);
				yield "";
			}
			case "sneak" -> {
				// Any argument other than "on" turns sneaking off.
				player.setShiftKeyDown(a[1].equals("on"));
				if (player.isShiftKeyDown() && player.getVehicle() != null) {
					// the game dismounts a sneaking rider on its next tick, when the seat sees it has none
					player.stopRiding();
					level.tick();
				}
				yield "";
			}
			case "select" -> {
				player.getInventory().setSelectedSlot(Integer.parseInt(a[1]));
				yield "holds " + player.getMainHandItem() + "\n";
			}
			case "hold" -> {
				Item item = BuiltInRegistries.ITEM.getValue(id(a[1]));
				// When the lookup gives null, the stack count is 0.
				player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, item == null ? 0 : item.getDefaultMaxStackSize()));
				yield "holds " + player.getMainHandItem() + "\n";
			}
			case "set" -> {
				// Takes the form x y z id and sets the block's default state, so properties such
				// as facing take their default values.
				level.setBlock(pos(a, 1), BuiltInRegistries.BLOCK.getValue(id(a[4])).defaultBlockState(), Block.UPDATE_ALL);
				yield "";
			}
			// With arguments, the held item is used on a block face through use. Bare "use" uses
			// the item in the air, or gives PASS with an empty hand.
			case "use" -> (a.length > 1 ? use(a) : player.getMainHandItem().isEmpty() ? InteractionResult.PASS
					: player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND)) + "\n";
			case "break" -> breakBlock(pos(a, 1));
			case "pick" -> {
				BlockPos pos = pos(a, 1);
				BlockState state = level.getBlockState(pos);
				player.setItemInHand(InteractionHand.MAIN_HAND, state.getBlock().getCloneItemStack(level, pos, state, false, player));
				yield "holds " + player.getMainHandItem() + "\n";
			}
			case "power" -> {
				level.setSignal(pos(a, 1), a[4].equals("on"));
				yield "";
			}
			// Runs one tick when no count is given.
			case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
			case "show" -> show(pos(a, 1));
			case "tab" -> {
				CreativeModeTab tab = BuiltInRegistries.get(Registries.CREATIVE_MODE_TAB).getValue(Identifier.fromNamespaceAndPath("bleachcraft", "blocks"));
				StringJoiner items = new StringJoiner(", ");
				tab.getDisplayItems().forEach(stack -> items.add(String.valueOf(stack.getItem())));
				yield "tab " + tab.getDisplayName().getString() + " icon " + tab.getIconItem().getItem() + ": " + items + "\n";
			}
			// Needs an open menu. Without one the call throws, and run reports the error.
			case "quick" -> "moved " + player.containerMenu.quickMoveStack(player, Integer.parseInt(a[1])) + "\n";
			case "button" -> {
				// The index counts from 0 over the buttons that run lists on the screen line.
				screen.renderables.get(Integer.parseInt(a[1])).onPress();
				yield "";
			}
			case "close" -> {
				player.closeContainer();
				yield "";
			}
			case "preview" -> preview(a);
			case "lights" -> {
				StringBuilder out = new StringBuilder();
				ReiatsuColoredLightEngine.collect(client).forEach(light -> out.append("light ").append(light.position())
						.append(String.format(Locale.ROOT, " intensity %.2f ", light.intensity())).append(light.key()).append('\n'));
				yield out.length() == 0 ? "no lights\n" : out.toString();
			}
			case "roof" -> {
				// Takes the form x y z width depth rise.
				int width = Integer.parseInt(a[4]), depth = Integer.parseInt(a[5]);
				double rise = Double.parseDouble(a[6]);
				List<int[]> columns = new ArrayList<>();
				for (int x = 0; x < width; x++)
					for (int z = 0; z < depth; z++)
						columns.add(new int[]{x, z});
				Block tile = BuiltInRegistries.BLOCK.getValue(id("seireitei_roof_tile"));
				// The columns fill a width by depth grid starting at the given position. The
				// lambda gives each column's height from its x alone, so the roof stays the same
				// all along z.
				yield "laid " + RoofLayout.place(level, pos(a, 1), tile, columns, (x, z) -> rise * (1 - Math.abs(2 * x / width - 1))).size() + " tiles\n";
			}
			default -> "unknown command " + a[0] + "\n";
		};
	}

	private static Identifier id(String name) {
		// A bare name gets the bleachcraft namespace; "minecraft:stone" is kept as written.
		return Identifier.parse(name.contains(":") ? name : "bleachcraft:" + name);
	}

	private static BlockPos pos(String[] a, int from) {
		// Reads three consecutive integer arguments, starting at index from, as x, y and z.
		return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private BlockHitResult hit(String[] a) {
		BlockPos pos = pos(a, 1);
		Direction face = Direction.valueOf(a[4].toUpperCase(Locale.ROOT));
		// Without explicit coordinates, the hit is the centre of the clicked face. For example, UP
		// gives (0.5, 1.0, 0.5) and NORTH gives (0.5, 0.5, 0.0), which is then shifted into world
		// coordinates.
		Vec3 inside = a.length > 7 ? new Vec3(Double.parseDouble(a[5]), Double.parseDouble(a[6]), Double.parseDouble(a[7]))
				: new Vec3(0.5 + face.getStepX() * 0.5, 0.5 + face.getStepY() * 0.5, 0.5 + face.getStepZ() * 0.5);
		return new BlockHitResult(inside.add(pos.getX(), pos.getY(), pos.getZ()), face, pos, false);
	}

	/** The game's use of the held item on a block face. */
	private InteractionResult use(String[] a) {
		BlockHitResult hit = hit(a);
		ItemStack stack = player.getMainHandItem();
		BlockState state = level.getBlockState(hit.getBlockPos());
		// Sneaking with an item skips the block's own handling. Otherwise the block's useItemOn
		// runs first, TRY_WITH_EMPTY_HAND falls through to useWithoutItem, and a consuming or FAIL
		// result ends the use there.
		if (!(player.isSecondaryUseActive() && !stack.isEmpty())) {
			InteractionResult result = state.useItemOn(stack, level, player, InteractionHand.MAIN_HAND, hit);
			if (result == InteractionResult.TRY_WITH_EMPTY_HAND)
				result = state.useWithoutItem(level, player, hit);
			if (result.consumesAction() || result == InteractionResult.FAIL)
				return result;
		}
		// An empty hand that got past the block has nothing left to try.
		if (stack.isEmpty())
			return InteractionResult.PASS;
		InteractionResult result = stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
		// The item is used on the face first, and is used in the air only if that neither consumed
		// the action nor failed.
		return result.consumesAction() || result == InteractionResult.FAIL ? result : stack.getItem().use(level, player, InteractionHand.MAIN_HAND);
	}

	private String breakBlock(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		ItemStack stack = player.getMainHandItem();
		// A held item that refuses to break the block leaves the world unchanged.
		if (!stack.isEmpty() && !stack.getItem().canDestroyBlock(stack, state, level, pos, player))
			return "cannot break with " + stack.getItem() + "\n";
		// playerWillDestroy may change other blocks, as a twin piece does to its base. The state
		// it returns is the one whose resources drop.
		BlockState destroyed = state.getBlock().playerWillDestroy(level, pos, state, player);
		// Drops happen only when setBlock reports a change and the player is not in creative mode.
		if (level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL) && !player.isCreative())
			Block.dropResources(destroyed, level, pos);
		return "";
	}

	/** Game ticks: the world ticks, then the client shows the blocks' effects. */
	private String tick(int count) {
		// Cleared once per call, so the reported count covers every tick of this call.
		client.particles.clear();
		for (int i = 0; i < count; i++) {
			level.tick();
			// Goes over a copy, so animateTick calls that change blocks do not disturb the
			// iteration.
			new HashMap<>(level.blocks()).forEach((pos, state) -> state.getBlock().animateTick(state, client, pos, random));
		}
		return "time " + level.getGameTime() + ", particles " + client.particles.size() + "\n";
	}

	private String show(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		BlockEntity entity = level.getBlockEntity(pos);
		List<BlockStateModelPart> parts = new ArrayList<>();
		// The model manager holds the map that boot built, after the mod's changes to it.
		minecraft.getModelManager().getBlockStateModelSet().get(state).collectParts(client, pos, state, random, parts);
		int quads = 0;
		// With a Cube model a block reports 6 quads, minus one for each neighbour that its
		// skipRendering hides against.
		for (BlockStateModelPart part : parts)
			for (Direction side : SIDES)
				if (side == null || !state.skipRendering(level.getBlockState(pos.relative(side)), side))
					quads += part.getQuads(side).size();
		return state + (entity == null ? "" : " " + entity.saveCustomOnly(null)) + "\nlight " + state.getLightEmission() + "\nquads " + quads
				+ "\nshape " + state.getShape(level, pos) + "\n";
	}

	/** Aims at a block face for one frame and prints what the frame was given to draw. */
	private String preview(String[] a) {
		// The hit applies only to this one frame and is cleared afterwards, so later commands do
		// not see it.
		minecraft.hitResult = hit(a);
		StringBuilder out = new StringBuilder();
		// Geometry is posed relative to the camera, so cell adds the camera position back to find
		// the block cell.
		Vec3 camera = minecraft.gameRenderer.mainCamera().position();
		NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(new SubmitNodeCollector() {
			@Override
			public void submitCustomGeometry(PoseStack pose, RenderType type, CustomGeometryRenderer renderer) {
				// Only red and green are kept. A ghost is called green when green exceeds red, and
				// red otherwise.
				float[] color = new float[4];
				int[] vertices = {0};
				renderer.render(pose.last(), new VertexConsumer() {
					@Override
					public VertexConsumer addVertex(PoseStack.Pose at, float x, float y, float z) {
						// Four vertices make one quad, so the count is divided by 4 when printed.
						vertices[0]++;
						return this;
					}

					@Override
					public VertexConsumer setColor(float r, float g, float b, float alpha) {
						color[0] = r;
						color[1] = g;
						return this;
					}

					@Override
					public VertexConsumer setUv(float u, float v) {
						return this;
					}

					@Override
					public VertexConsumer setOverlay(int overlay) {
						return this;
					}

					@Override
					public VertexConsumer setLight(int light) {
						return this;
					}

					@Override
					public VertexConsumer setNormal(PoseStack.Pose at, float x, float y, float z) {
						return this;
					}
				});
				out.append("ghost ").append(cell(pose, camera)).append(color[1] > color[0] ? " green " : " red ").append(vertices[0] / 4).append(" quads\n");
			}

			@Override
			public void submitShapeOutline(PoseStack pose, VoxelShape shape, RenderType type, int color, float width, boolean seeThrough) {
				// The colour is printed as eight hex digits.
				out.append("outline ").append(cell(pose, camera)).append(String.format(" #%08X ", color)).append(shape.toAabbs().size()).append(" boxes\n");
			}
		}, new PoseStack()));
		minecraft.hitResult = null;
		return out.length() == 0 ? "no preview\n" : out.toString();
	}

	private static BlockPos cell(PoseStack pose, Vec3 camera) {
		// Rounds the pose translation plus the camera position on each axis. For example,
		// translation (-0.5, -1.0, 2.0) with the camera at (0.5, 1.0, -1.0) gives cell (0, 0, 1).
		Vector3f at = pose.last().pose().getTranslation(new Vector3f());
		return new BlockPos((int) Math.round(at.x + camera.x), (int) Math.round(at.y + camera.y), (int) Math.round(at.z + camera.z));
	}

	/** The host's plain model for every state: a cube of six quads with one sprite named after the block. */
	private record Cube(Material.Baked particleMaterial, List<BakedQuad> quads) implements BlockStateModel, BlockStateModelPart {
		Cube(Identifier id) {
			// The sprite is named by the block's id and spans u and v from 0 to 1.
			this(new Material.Baked(new TextureAtlasSprite(id, 0, 1, 0, 1)), new ArrayList<>());
			for (Direction face : Direction.values())
				quads.add(face(face));
		}

		/**
		 * Builds the face's corners on the unit cube in (u, v) order (0,0), (1,0), (1,1), (0,1).
		 * The fixed coordinate is 1 on the UP, SOUTH and EAST faces and 0 on the others. For
		 * example, UP gives (0,1,0), (1,1,0), (1,1,1), (0,1,1).
		 */
		private BakedQuad face(Direction face) {
			Vector3fc[] corners = new Vector3fc[4];
			for (int i = 0; i < 4; i++) {
				float u = i == 1 || i == 2 ? 1 : 0, v = i >= 2 ? 1 : 0;
				float fixed = face.getStepX() + face.getStepY() + face.getStepZ() > 0 ? 1 : 0;
				corners[i] = switch (face.getAxis()) {
					case X -> new Vector3f(fixed, u, v);
					case Y -> new Vector3f(u, fixed, v);
					case Z -> new Vector3f(u, v, fixed);
				};
			}
			return new BakedQuad(corners[0], corners[1], corners[2], corners[3], 0, 0, 0, 0, face,
					new BakedQuad.MaterialInfo(particleMaterial.sprite(), 0));
		}

		@Override
		public void collectParts(RandomSource random, List<BlockStateModelPart> parts) {
			// The cube is its own single part.
			parts.add(this);
		}

		@Override
		public List<BakedQuad> getQuads(Direction side) {
			// Every quad has a side, so the unsided query is always empty.
			return side == null ? List.of() : quads.stream().filter(quad -> quad.direction() == side).toList();
		}

		@Override
		public boolean useAmbientOcclusion() {
			return true;
		}

		@Override
		public int materialFlags() {
			return 0;
		}
	}
}
