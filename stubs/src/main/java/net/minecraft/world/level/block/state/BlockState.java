// Stand-in for Minecraft's BlockState: one shared state per combination of a block's property values.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public final class BlockState {
	public static final Codec<BlockState> CODEC = new Codec<>();

	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;
	private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;

	BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
		this.block = block;
		this.values = values;
		this.table = table;
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean isAir() {
		return block instanceof AirBlock;
	}

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null)
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
		return (T) value;
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property) || !property.getPossibleValues().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return table.get(changed);
	}

	public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
		List<T> possible = property.getPossibleValues();
		return setValue(property, possible.get((possible.indexOf(getValue(property)) + 1) % possible.size()));
	}

	public BlockState rotate(Rotation rotation) {
		return block.rotate(this, rotation);
	}

	public BlockState mirror(Mirror mirror) {
		return block.mirror(this, mirror);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos) {
		return block.getShape(this, level, pos, CollisionContext.empty());
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
		return block.getCollisionShape(this, level, pos, CollisionContext.empty());
	}

	/** Whether one box of the shape covers that whole face of the cube. */
	public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
		// Unlike the game, which tests the union of the shape's boxes, this needs one box to span
		// the face. For a box 0..1, 0..0.5, 0..1, UP fails because maxY 0.5 < 1, and DOWN holds
		// because minY is 0 and both X and Z span 0..1.
		for (AABB box : getShape(level, pos).toAabbs()) {
			boolean reaches = switch (face) {
				case DOWN -> box.minY <= 0;
				case UP -> box.maxY >= 1;
				case NORTH -> box.minZ <= 0;
				case SOUTH -> box.maxZ >= 1;
				case WEST -> box.minX <= 0;
				case EAST -> box.maxX >= 1;
			};
			boolean x = face.getAxis() == Direction.Axis.X || box.minX <= 0 && box.maxX >= 1;
			boolean y = face.getAxis() == Direction.Axis.Y || box.minY <= 0 && box.maxY >= 1;
			boolean z = face.getAxis() == Direction.Axis.Z || box.minZ <= 0 && box.maxZ >= 1;
			if (reaches && x && y && z)
				return true;
		}
		return false;
	}

	/** Whether one box of the collision shape covers the whole cube. */
	public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
		return getCollisionShape(level, pos).toAabbs().stream().anyMatch(box -> box.minX <= 0 && box.minY <= 0 && box.minZ <= 0
				&& box.maxX >= 1 && box.maxY >= 1 && box.maxZ >= 1);
	}

	public boolean isSolidRender() {
		// The game works this out once per state from the occlusion shape; here it uses the
		// collision shape on every call, with a null level and the origin.
		return block.properties().canOcclude() && isCollisionShapeFullBlock(null, BlockPos.ZERO);
	}

	public int getLightEmission() {
		return block.properties().lightEmission.applyAsInt(this);
	}

	public boolean skipRendering(BlockState adjacent, Direction direction) {
		return block.skipRendering(this, adjacent, direction);
	}

	public RenderShape getRenderShape() {
		return block.getRenderShape(this);
	}

	public boolean canSurvive(LevelReader level, BlockPos pos) {
		return block.canSurvive(this, level, pos);
	}

	/** Only air is replaced by placing. */
	public boolean canBeReplaced() {
		return isAir();
	}

	public boolean canBeReplaced(BlockPlaceContext context) {
		// The context is ignored here, whereas the game asks the block, which also rejects placing
		// a block's own item into it.
		return isAir();
	}

	public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos,
			BlockState neighbour, RandomSource random) {
		return block.updateShape(this, level, ticks, pos, direction, neighbourPos, neighbour, random);
	}

	public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) {
		block.onPlace(this, level, pos, old, moved);
	}

	public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean moved) {
		block.affectNeighborsAfterRemoval(this, level, pos, moved);
	}

	public void handleNeighborChanged(Level level, BlockPos pos, Block neighbour, @Nullable Orientation orientation, boolean moved) {
		block.neighborChanged(this, level, pos, neighbour, orientation, moved);
	}

	public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
		block.tick(this, level, pos, random);
	}

	public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
		return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
		return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
		return property.getName((T) value);
	}

	@Override
	public String toString() {
		// Prints the bare registry key, as in minecraft:stone[facing=north], where the game
		// prefixes the block's own toString, Block{minecraft:stone}.
		String name = String.valueOf(BuiltInRegistries.BLOCK.getKey(block));
		return values.isEmpty() ? name : values.entrySet().stream().map(e -> e.getKey() + "=" + name(e.getKey(), e.getValue()))
				.collect(Collectors.joining(",", name + "[", "]"));
	}
}
