package net.mcreator.bleachcraft.block.furniture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A facing furniture piece two blocks in size: a base and an extension one block from it along the design's axis
 * ("y": above the base). The two halves are placed, kept and broken as one: placing the base sets the extension,
 * only the base needs support, a half whose companion is gone goes too, and breaking the extension breaks the base.
 */
public final class TwinFurnitureBlock extends FacingFurnitureBlock {
	/** Which half of the piece a block is. */
	public enum Part implements StringRepresentable {
		BASE, EXTENSION;

		@Override
		public String getSerializedName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}

	public static final EnumProperty<Part> PART = EnumProperty.create("part", Part.class);

	public static final MapCodec<TwinFurnitureBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(Codec.STRING.fieldOf("design").forGetter(b -> b.design.id()), propertiesCodec())
			.apply(instance, (id, p) -> new TwinFurnitureBlock(FurnitureDesign.get(id), p)));

	/** Per facing, the shape of each half, indexed by the part's ordinal. */
	private final Map<Direction, VoxelShape[]> shapes = new EnumMap<>(Direction.class);

	public TwinFurnitureBlock(FurnitureDesign design, BlockBehaviour.Properties properties) {
		super(design, properties);
		registerDefaultState(defaultBlockState().setValue(PART, Part.BASE));

		for (Direction facing : Direction.Plane.HORIZONTAL) {
			VoxelShape[] list = new VoxelShape[Part.values().length];
			for (Part part : Part.values())
				list[part.ordinal()] = FurnitureDesign.rotate(design.shape(part.getSerializedName(), null, name -> false), facing);
			shapes.put(facing, list);
		}
	}

	/**
	 * The position of the other half of the piece whose half at {@code pos} is {@code state}. The extension lies one
	 * block from the base: above it for the axis "y", else along the model's +x or +z axis turned with the facing.
	 */
	public BlockPos companion(BlockState state, BlockPos pos) {
		Direction facing = state.getValue(FACING);
		BlockPos step = switch (design.axis()) {
			case "x" -> FurnitureAssemblies.rotate(new BlockPos(1, 0, 0), facing);
			case "z" -> FurnitureAssemblies.rotate(new BlockPos(0, 0, 1), facing);
			default -> new BlockPos(0, 1, 0);
		};
		return state.getValue(PART) == Part.BASE ? pos.offset(step) : pos.subtract(step);
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(PART);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shapes.get(state.getValue(FACING))[state.getValue(PART).ordinal()];
	}

	/** Places the base, refused when the extension's cell is outside the world or taken. */
	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = super.getStateForPlacement(context);
		if (state == null)
			return null;

		Level level = context.getLevel();
		BlockPos at = companion(state, context.getClickedPos());
		if (level.isOutsideBuildHeight(at) || !level.getBlockState(at).canBeReplaced(context))
			return null;

		return state;
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity entity, ItemStack stack) {
		if (state.getValue(PART) == Part.BASE)
			level.setBlock(companion(state, pos), state.setValue(PART, Part.EXTENSION), UPDATE_ALL);
	}

	/** Only the base checks for support; the extension is held by the base. */
	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return state.getValue(PART) != Part.BASE || super.canSurvive(state, level, pos);
	}

	/** A half whose companion is gone goes too; otherwise the base re-checks its support. */
	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbour,
			RandomSource random) {
		if (neighbourPos.equals(companion(state, pos)) && (!neighbour.is(this) || neighbour.getValue(PART) == state.getValue(PART)
				|| neighbour.getValue(FACING) != state.getValue(FACING)))
			return Blocks.AIR.defaultBlockState();

		return super.updateShape(state, level, ticks, pos, direction, neighbourPos, neighbour, random);
	}

	/** Breaking the extension breaks the base too, dropping it unless the player is in creative mode. */
	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		if (!level.isClientSide() && state.getValue(PART) == Part.EXTENSION) {
			BlockPos base = companion(state, pos);

			if (level.getBlockState(base).is(this))
				level.destroyBlock(base, !player.isCreative());
		}

		return super.playerWillDestroy(level, pos, state, player);
	}
}
