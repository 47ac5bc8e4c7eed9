// Stand-in for Minecraft's Block: builds its states in the constructor, before a subclass's fields are set, and drops
// what its loot table gives.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
	public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
	public static final int UPDATE_NEIGHBORS = 1;
	public static final int UPDATE_CLIENTS = 2;
	public static final int UPDATE_IMMEDIATE = 8;
	public static final int UPDATE_KNOWN_SHAPE = 16;
	public static final int UPDATE_ALL = 3;

	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(builder);
		stateDefinition = builder.create();
		defaultBlockState = stateDefinition.any();
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return Shapes.box(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void registerDefaultState(BlockState state) {
		defaultBlockState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultBlockState;
	}

	public StateDefinition<Block, BlockState> getStateDefinition() {
		return stateDefinition;
	}

	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState();
	}

	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
	}

	/**
	 * Returns the state and does nothing else, whereas the game also spawns break particles and
	 * sends a game event.
	 */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		return state;
	}

	/**
	 * Drops what the block's loot table, data/NAMESPACE/loot_table/blocks/PATH.json on the classpath, gives for the
	 * state: each roll of a pool, its item entries whose block state conditions hold. No table, no drop.
	 */
	public static void dropResources(BlockState state, Level level, BlockPos pos) {
		// The game resolves the loot table through its server loot system, applies its functions
		// and conditions, and spawns item entities at the position; this stub reads the JSON from
		// the classpath, ignores the position, and adds one stack per passing item entry to
		// level.drops(). A pool whose rolls is not a plain integer fails in getAsInt here.
		Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		InputStream in = Block.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
		if (in == null)
			return;
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			for (JsonElement pool : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools"))
				for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++)
					for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
						if (entry.getAsJsonObject().get("type").getAsString().equals("minecraft:item") && holds(state, entry.getAsJsonObject()))
							level.drops().add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.getAsJsonObject().get("name").getAsString()))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Whether every minecraft:block_state_property condition of a loot entry holds for the state. */
	private static boolean holds(BlockState state, JsonObject entry) {
		if (entry.has("conditions"))
			for (JsonElement condition : entry.getAsJsonArray("conditions")) {
				JsonObject c = condition.getAsJsonObject();
				if (!c.get("condition").getAsString().equals("minecraft:block_state_property")
						|| !state.is(BuiltInRegistries.BLOCK.getValue(Identifier.parse(c.get("block").getAsString()))))
					return false;
				for (Map.Entry<String, JsonElement> property : c.getAsJsonObject("properties").entrySet()) {
					Property<?> p = state.getBlock().getStateDefinition().getProperty(property.getKey());
					if (p == null || !p.getValue(property.getValue().getAsString()).equals(Optional.of(state.getValue(p))))
						return false;
				}
			}
		return true;
	}

	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
	}

	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
		return new ItemStack(this);
	}

	@Override
	public @Nullable Item asItem() {
		// Gives null for a block with no item, such as air, where the game's Item.byBlock falls
		// back to the air item.
		return Item.BY_BLOCK.get(this);
	}

	@Override
	public String toString() {
		return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
	}
}
