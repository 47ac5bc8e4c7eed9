package net.mcreator.bleachcraft.block.furniture.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.bleachcraft.block.furniture.FacingFurnitureBlock;
import net.mcreator.bleachcraft.block.furniture.FurnitureAssemblies;
import net.mcreator.bleachcraft.block.furniture.MultiFurnitureBlock;
import net.mcreator.bleachcraft.block.furniture.SlidingDoorBlock;
import net.mcreator.bleachcraft.block.furniture.TallDoorBlock;
import net.mcreator.bleachcraft.block.furniture.TwinFurnitureBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3fc;

/**
 * A ghost of the pieces a furniture block is about to place, drawn where the
 * player is looking.
 *
 * <p>Each cell is drawn twice: its own model, translucent and tinted green when
 * the placement fits or red when it doesn't, and a line outline of its shape.
 */
public final class FurniturePlacementPreview {
	private FurniturePlacementPreview() {
	}

	private static final RandomSource RANDOM = RandomSource.create();

	/** Full-bright packed light — a ghost should not be shadowed. */
	private static final int FULL_BRIGHT = 0x00F000F0;

	/** One cell of the preview: where it lands, and what it looks like. */
	private record Cell(BlockPos pos, BlockState state) {
	}

	/** Submit the ghost for whatever the player's crosshair is on, if it is a furniture item. */
	public static void submit(SubmitNodeCollector collector, PoseStack pose) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.level == null)
			return;
		// Misses and entity hits draw nothing.
		if (!(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK)
			return;
		// Main hand first, then the off hand if the main hand holds no block item.
		InteractionHand hand = InteractionHand.MAIN_HAND;
		ItemStack stack = mc.player.getMainHandItem();
		// Only a main hand with no block item falls through to the off hand; a non-furniture block
		// in the main hand ends the preview.
		if (!(stack.getItem() instanceof BlockItem)) {
			hand = InteractionHand.OFF_HAND;
			stack = mc.player.getOffhandItem();
		}
		if (!(stack.getItem() instanceof BlockItem blockItem))
			return;
		var block = blockItem.getBlock();
		if (!(block instanceof MultiFurnitureBlock || block instanceof TwinFurnitureBlock
				|| block instanceof SlidingDoorBlock || block instanceof TallDoorBlock))
			return;

		// The item's own placement context, so the ghost matches the real placement.
		BlockPlaceContext context = blockItem.updatePlacementContext(
				new BlockPlaceContext(mc.player, hand, stack, hit));
		// A null context means the item refuses this placement, so there is nothing to preview.
		if (context == null)
			return;

		// Green when the parts fit, red when they don't.
		boolean fits = context.canPlace() && block.getStateForPlacement(context) != null;
		List<Cell> cells = cells(block, context);
		if (cells.isEmpty())
			return;

		// The pose is camera-relative, so each cell is translated by its offset from the camera.
		Vec3 camera = mc.gameRenderer.mainCamera().position();
		float r = fits ? 0.82F : 1.0F, g = fits ? 1.0F : 0.32F, b = fits ? 0.9F : 0.3F;
		// Outline colours: pale green-white for a fit, red for a clash.
		int outline = fits ? 0xCCE8FFF0 : 0xCCFF4040;

		for (Cell cell : cells) {
			// The cell's own model, tinted with the fit colour.
			List<BlockStateModelPart> parts = new ArrayList<>();
			mc.getModelManager().getBlockStateModelSet()
					.get(cell.state())
					.collectParts(RANDOM, parts);

			// Pushed and popped per cell so one cell's translation never carries into the next.
			pose.pushPose();
			pose.translate(cell.pos().getX() - camera.x, cell.pos().getY() - camera.y,
					cell.pos().getZ() - camera.z);
			// entityTranslucent, so the vertex alpha makes the ghost see-through.
			collector.submitCustomGeometry(pose, RenderTypes.entityTranslucent(TextureAtlas.LOCATION_BLOCKS),
					(mat, vc) -> {
						// Every face is drawn, none culled against neighbours, so the ghost stays
						// whole inside other blocks.
						for (BlockStateModelPart part : parts)
							for (Direction direction : SIDES)
								for (BakedQuad quad : part.getQuads(direction)) {
									// The normal is the quad's face direction, so lighting is flat
									// per quad.
									Direction face = quad.direction();
									for (int i = 0; i < 4; i++) {
										Vector3fc v = quad.position(i);
										long packed = quad.packedUV(i);
										vc.addVertex(mat, v.x(), v.y(), v.z())
												.setColor(r, g, b, 0.50F)
												.setUv(UVPair.unpackU(packed), UVPair.unpackV(packed))
												.setOverlay(OverlayTexture.NO_OVERLAY)
												.setLight(FULL_BRIGHT)
												.setNormal(mat, face.getStepX(), face.getStepY(), face.getStepZ());
									}
								}
					});

			// The shape's outline — the real one, so collision and preview agree.
			VoxelShape shape = cell.state().getShape(mc.level, cell.pos());
			if (!shape.isEmpty())
				collector.submitShapeOutline(pose, shape, RenderTypes.LINES_TRANSLUCENT, outline, 2.0F, false);
			pose.popPose();
		}
	}

	/**
	 * Null comes first to pick up the unculled quads, which belong to no face.
	 */
	private static final Direction[] SIDES = {null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH,
			Direction.WEST, Direction.EAST};

	/** Every cell the placement will fill, with the state each cell gets. */
	private static List<Cell> cells(Block block, BlockPlaceContext context) {
		List<Cell> out = new ArrayList<>();
		BlockPos root = context.getClickedPos();
		// By default a piece faces back toward the player.
		Direction facing = context.getHorizontalDirection().getOpposite();

		// A wall-mounted furniture piece faces out from the clicked face, and
		// only a horizontal face can hold it.
		if (block instanceof FacingFurnitureBlock fb && fb.design().mount().equals("wall")) {
			// A click on a floor or ceiling gives an empty list, so no ghost is drawn at all.
			if (!context.getClickedFace().getAxis().isHorizontal())
				return out;
			facing = context.getClickedFace();
		}

		if (block instanceof MultiFurnitureBlock multi) {
			FurnitureAssemblies.Assembly a = multi.assembly();
			// Offsets are rotated to the facing, so the whole assembly turns with the piece.
			for (int i = 0; i < a.count(); i++)
				out.add(new Cell(root.offset(FurnitureAssemblies.rotate(a.offset(i), facing)),
						multi.block(i).defaultBlockState().setValue(FacingFurnitureBlock.FACING, facing)));
		} else if (block instanceof TwinFurnitureBlock twin) {
			BlockState base = twin.defaultBlockState().setValue(FacingFurnitureBlock.FACING, facing);
			out.add(new Cell(root, base));
			// The companion is placed where the block itself says, with the same facing and the
			// EXTENSION part.
			out.add(new Cell(twin.companion(base, root),
					base.setValue(TwinFurnitureBlock.PART, TwinFurnitureBlock.Part.EXTENSION)));
		} else if (block instanceof SlidingDoorBlock door) {
			BlockState base = door.getStateForPlacement(context);
			// The fallback keeps a red ghost visible when the door's own state is null.
			if (base == null)
				base = door.defaultBlockState().setValue(FacingFurnitureBlock.FACING, facing);
			// Sections stack straight up from the clicked position, section i at height i.
			for (int i = 0; i < door.height(); i++)
				out.add(new Cell(root.above(i), base.setValue(door.section(), i)));
		} else if (block instanceof TallDoorBlock door) {
			BlockState base = door.getStateForPlacement(context);
			if (base == null)
				base = door.defaultBlockState().setValue(TallDoorBlock.FACING, context.getHorizontalDirection());
			for (int i = 0; i < door.height(); i++)
				out.add(new Cell(root.above(i), base.setValue(door.section(), i)));
		}
		return out;
	}
}
