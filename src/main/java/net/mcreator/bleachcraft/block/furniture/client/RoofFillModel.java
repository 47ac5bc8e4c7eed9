package net.mcreator.bleachcraft.block.furniture.client;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.bleachcraft.block.furniture.RoofFillBlockEntity;
import net.mcreator.bleachcraft.block.furniture.RoofTileBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

/**
 * The fill under a filled roof tile: side walls that follow the tile's height
 * profile and a flat bottom, textured with the copied block's own faces.
 *
 * <p>The quads are written by hand and cached per tile shape and copied block.
 */
public final class RoofFillModel {
	private RoofFillModel() {
	}

	/** Keyed by shape and copied block — tiles of different kinds build their own fill. */
	private record Key(BlockState shape, BlockState copied) {
	}

	/**
	 * computeIfAbsent on a ConcurrentHashMap builds each key at most once, even when called from
	 * several threads.
	 */
	private static final Map<Key, Map<Direction, List<BakedQuad>>> CACHE = new ConcurrentHashMap<>();

	/**
	 * Drop the built fills. They are baked from the copied block's model, so a
	 * resource reload that changes those models must discard them.
	 */
	public static void clear() {
		CACHE.clear();
	}

	/**
	 * The fill's quads for {@code tile}, grouped by the side each quad faces so
	 * a side can be culled against its neighbor.
	 */
	public static List<BakedQuad> quads(BlockAndTintGetter level, BlockPos pos, BlockState tile) {
		// A tile without FILL, or without a RoofFillBlockEntity at its position, has no fill
		// quads.
		if (!tile.getValue(RoofTileBlock.FILL)
				|| !(level.getBlockEntity(pos) instanceof RoofFillBlockEntity fill))
			return List.of();
		// The side flags don't change the fill, so they are cleared from the key.
		BlockState shape = tile.setValue(RoofTileBlock.NORTH, false).setValue(RoofTileBlock.EAST, false)
				.setValue(RoofTileBlock.SOUTH, false).setValue(RoofTileBlock.WEST, false);
		// The fill is built once per key and kept until clear().
		Map<Direction, List<BakedQuad>> cached = CACHE.computeIfAbsent(
				new Key(shape, fill.fill()), k -> build(k.shape(), k.copied()));
		List<BakedQuad> out = new ArrayList<>();
		for (Map.Entry<Direction, List<BakedQuad>> face : cached.entrySet()) {
			Direction side = face.getKey();
			BlockState neighbor = level.getBlockState(pos.relative(side));
			// A side is hidden by a solid neighbor, or sideways by another filled roof tile.
			boolean buried = neighbor.isSolidRender()
					|| (side.getAxis().isHorizontal()
							&& neighbor.getBlock() instanceof RoofTileBlock
							&& neighbor.getValue(RoofTileBlock.FILL));
			if (!buried)
				out.addAll(face.getValue());
		}
		return out;
	}

	private static Map<Direction, List<BakedQuad>> build(BlockState tile, BlockState copied) {
		BlockStateModel model = Minecraft.getInstance().getModelManager()
				.getBlockStateModelSet().get(copied);
		List<BlockStateModelPart> parts = new ArrayList<>();
		// A fixed seed picks the same model variant on every build, so the borrowed material
		// doesn't change between rebuilds.
		model.collectParts(RandomSource.create(42L), parts);

		EnumMap<Direction, List<BakedQuad>> faces = new EnumMap<>(Direction.class);

		// Corners in model space as {x, z, top}, the top 2 px below the tile's profile.
		double bottom = 0.0;
		// Corners run NW, NE, SE, SW, and each side gets its pair ordered a then b.
		double[][] corners = {
				{0, 0, top(tile, 0, 0)}, {16, 0, top(tile, 16, 0)},
				{16, 16, top(tile, 16, 16)}, {0, 16, top(tile, 0, 16)},
		};

		side(faces, Direction.NORTH, corners[1], corners[0], parts);
		side(faces, Direction.EAST, corners[2], corners[1], parts);
		side(faces, Direction.SOUTH, corners[3], corners[2], parts);
		side(faces, Direction.WEST, corners[0], corners[3], parts);

		BakedQuad.MaterialInfo down = material(parts, Direction.DOWN);
		// A copied model with neither a down-facing nor an unculled quad gets no bottom.
		if (down != null)
			faces.computeIfAbsent(Direction.DOWN, d -> new ArrayList<>()).add(quad(
					new double[][]{{0, bottom, 16}, {0, bottom, 0}, {16, bottom, 0}, {16, bottom, 16}},
					new double[][]{{0, 1}, {0, 0}, {1, 0}, {1, 1}}, Direction.DOWN, down));

		return faces;
	}

	private static double top(BlockState tile, double x, double z) {
		// Two px under the profile, floored at 0: a height of 10 gives 8, and a height of 1 gives
		// 0.
		return Math.max(0, RoofTileBlock.height(tile, x, z) - 2);
	}

	/**
	 * The side wall between corners {@code a} and {@code b}, split into bands
	 * 16 px tall, each clipped to the corners' heights and textured with the
	 * copied block's face in that direction.
	 */
	private static void side(Map<Direction, List<BakedQuad>> faces, Direction out,
			double[] a, double[] b, List<BlockStateModelPart> parts) {
		BakedQuad.MaterialInfo material = material(parts, out);
		// A side whose two corners both sit at 0 has no wall.
		if (material == null || a[2] <= 0 && b[2] <= 0)
			return;
		double top = Math.max(a[2], b[2]);
		// Example: corners at 24 and 8 give bands 0..16 and 16..32; in the upper band the 8 corner
		// clamps to 16, so that band is a triangle.
		for (double band = 0; band < top; band += 16) {
			double cap = band + 16;
			double ca = Math.min(Math.max(a[2], band), cap);
			double cb = Math.min(Math.max(b[2], band), cap);
			// A band that both corners sit at or below adds nothing.
			if (ca <= band && cb <= band)
				continue;
			// North and south walls take u from x; east and west walls take it from z.
			double u0 = out.getAxis() == Direction.Axis.Z ? a[0] : a[1];
			double u1 = out.getAxis() == Direction.Axis.Z ? b[0] : b[1];
			// North and east mirror u so the texture reads left to right when seen from outside
			// the block.
			boolean flip = out == Direction.NORTH || out == Direction.EAST;
			double[][] pos = {
					{a[0], band, a[1]}, {b[0], band, b[1]},
					{b[0], cb, b[1]}, {a[0], ca, a[1]},
			};
			// Each band samples only as much of the texture as its own height.
			double v0 = 1 - (ca - band) / 16;
			double[][] uv = {
					{u(u0, flip), 1}, {u(u1, flip), 1},
					{u(u1, flip), 1 - (cb - band) / 16},
					{u(u0, flip), v0},
			};
			faces.computeIfAbsent(out, d -> new ArrayList<>()).add(quad(pos, uv, out, material));
		}
	}

	private static double u(double coordinate, boolean flip) {
		return flip ? 1 - coordinate / 16 : coordinate / 16;
	}

	/** The material to borrow: a part's quad facing {@code face}, else any unculled quad. */
	private static BakedQuad.MaterialInfo material(List<BlockStateModelPart> parts, Direction face) {
		// The first part with a quad on this face wins; failing that, any unculled quad; null when
		// the model has neither.
		for (BlockStateModelPart part : parts) {
			List<BakedQuad> quads = part.getQuads(face);
			if (!quads.isEmpty())
				return quads.get(0).materialInfo();
		}
		for (BlockStateModelPart part : parts) {
			List<BakedQuad> quads = part.getQuads(null);
			if (!quads.isEmpty())
				return quads.get(0).materialInfo();
		}
		return null;
	}

	private static BakedQuad quad(double[][] pos, double[][] texture, Direction face, BakedQuad.MaterialInfo material) {
		TextureAtlasSprite sprite = material.sprite();
		Vector3f[] corners = new Vector3f[4];
		long[] uvs = new long[4];
		for (int i = 0; i < 4; i++) {
			// Positions are in model pixels; dividing by 16 gives block units.
			corners[i] = new Vector3f((float) (pos[i][0] / 16), (float) (pos[i][1] / 16), (float) (pos[i][2] / 16));
			uvs[i] = UVPair.pack(
					sprite.getU((float) texture[i][0]), sprite.getV((float) texture[i][1]));
		}
		return new BakedQuad(corners[0], corners[1], corners[2], corners[3],
				uvs[0], uvs[1], uvs[2], uvs[3], face, material);
	}
}
