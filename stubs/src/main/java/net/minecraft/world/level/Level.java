// Stand-in for Minecraft's Level: a plain in-memory world so the mod's code can run.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelReader, ScheduledTickAccess {
	/** What a level and its views share: blocks, block entities, entities, ticks, signals and drops. */
	private static final class World {
		final Map<BlockPos, BlockState> blocks = new HashMap<>();
		final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
		final List<Entity> entities = new ArrayList<>();
		final List<ScheduledTick> ticks = new ArrayList<>();
		final Set<BlockPos> signals = new HashSet<>();
		final List<ItemStack> drops = new ArrayList<>();
		long gameTime;
	}

	private record ScheduledTick(BlockPos pos, Block block, long due) {
	}

	private final World world;
	private final boolean clientSide;
	private final RandomSource random = RandomSource.create();

	/** A new empty world, or with {@code shared} another view of that level's world. */
	protected Level(@Nullable Level shared, boolean clientSide) {
		this.world = shared == null ? new World() : shared.world;
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public long getGameTime() {
		return world.gameTime;
	}

	public RandomSource getRandom() {
		return random;
	}

	public boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < -64 || pos.getY() > 319;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return world.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
		return world.blockEntities.get(pos);
	}

	public void removeBlockEntity(BlockPos pos) {
		world.blockEntities.remove(pos);
	}

	/** Every placed block, for the host to show and to tick. */
	public Map<BlockPos, BlockState> blocks() {
		return world.blocks;
	}

	/**
	 * Stores the state. A changed block runs the old block's removal and the new block's placement; an entity block
	 * gets its block entity; with UPDATE_NEIGHBORS the neighbours hear of it, and unless UPDATE_KNOWN_SHAPE each
	 * neighbour's shape is updated toward it, and one that the update turns to air is destroyed with its drops.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (isOutsideBuildHeight(pos))
			return false;
		BlockState old = getBlockState(pos);
		if (old == state)
			return false;
		if (state.isAir())
			world.blocks.remove(pos);
		else
			world.blocks.put(pos, state);
		if (old.getBlock() != state.getBlock()) {
			world.blockEntities.remove(pos);
			if (this instanceof ServerLevel server)
				old.affectNeighborsAfterRemoval(server, pos, false);
			state.onPlace(this, pos, old, false);
		}
		if (state.getBlock() instanceof EntityBlock block && getBlockState(pos) == state && !world.blockEntities.containsKey(pos)) {
			BlockEntity entity = block.newBlockEntity(pos, state);
			if (entity != null) {
				entity.setLevel(this);
				world.blockEntities.put(pos, entity);
			}
		}
		if ((flags & Block.UPDATE_NEIGHBORS) != 0)
			updateNeighborsAt(pos, state.getBlock());
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0)
			for (Direction direction : Direction.values()) {
				BlockPos at = pos.relative(direction);
				BlockState neighbour = getBlockState(at);
				BlockState updated = neighbour.updateShape(this, this, at, direction.getOpposite(), pos, getBlockState(pos), random);
				if (updated != neighbour && updated.isAir())
					destroyBlock(at, true);
				else if (updated != neighbour)
					setBlock(at, updated, flags & ~Block.UPDATE_NEIGHBORS);
			}
		return true;
	}

	/** Sets air, dropping the block's loot when asked. */
	public boolean destroyBlock(BlockPos pos, boolean drop) {
		return destroyBlock(pos, drop, null);
	}

	public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		if (drop)
			Block.dropResources(state, this, pos);
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	/** What was dropped so far. */
	public List<ItemStack> drops() {
		return world.drops;
	}

	public void updateNeighborsAt(BlockPos pos, Block block) {
		for (Direction direction : Direction.values())
			getBlockState(pos.relative(direction)).handleNeighborChanged(this, pos.relative(direction), block, null, false);
	}

	/** Sets or clears a redstone signal source at a position and tells its neighbours. */
	public void setSignal(BlockPos pos, boolean on) {
		if (on ? world.signals.add(pos) : world.signals.remove(pos))
			updateNeighborsAt(pos, Blocks.AIR);
	}

	public boolean hasNeighborSignal(BlockPos pos) {
		for (Direction direction : Direction.values())
			if (world.signals.contains(pos.relative(direction)))
				return true;
		return false;
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		world.ticks.add(new ScheduledTick(pos, block, world.gameTime + delay));
	}

	/** One game tick: time advances, due block ticks run, then every entity ticks and removed ones go. */
	protected static void runTick(ServerLevel server) {
		Level level = server;
		World world = level.world;
		world.gameTime++;
		List<ScheduledTick> due = world.ticks.stream().filter(tick -> tick.due() <= world.gameTime).toList();
		world.ticks.removeAll(due);
		for (ScheduledTick tick : due) {
			BlockState state = level.getBlockState(tick.pos());
			if (state.is(tick.block()))
				state.tick(server, tick.pos(), level.random);
		}
		for (Entity entity : List.copyOf(world.entities))
			entity.tick();
		world.entities.removeIf(Entity::isRemoved);
	}

	public boolean addFreshEntity(Entity entity) {
		return world.entities.add(entity);
	}

	public List<Entity> getEntities() {
		return world.entities;
	}

	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) {
	}

	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
	}

	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState state, int flags) {
	}
}
