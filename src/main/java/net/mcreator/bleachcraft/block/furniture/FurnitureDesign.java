package net.mcreator.bleachcraft.block.furniture;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A furniture design from the furniture data files: the kind of block it makes, how it stands and what it offers,
 * and its shape as boxes in model pixels, drawn facing south.
 */
public final class FurnitureDesign {
	/** A place to sit, in model pixels; for a multi design, measured from part 0. */
	public record Seat(double x, double y, double z) {}

	/** A point that embers rise from, in model pixels. */
	public record Ember(double x, double y, double z) {}

	/**
	 * A box from {@code from} to {@code to} in pixels. It applies only to the named part, if it names one, and only
	 * while its condition holds: a side that must be connected ("north") or must not be ("!north").
	 */
	private record Box(double[] from, double[] to, @Nullable String part, @Nullable String when) {}

	private static final Map<String, FurnitureDesign> BY_ID = load();
	private static final List<FurnitureDesign> ALL = List.copyOf(BY_ID.values());

	private final String id;
	private final String kind;
	private final int light;
	private final boolean fullBlock;
	private final boolean innerCorners;
	private final String mount;
	private final List<Integer> anchor;
	private final List<Seat> seats;
	private final List<Ember> embers;
	private final List<String> joins;
	private final boolean surface;
	private final double surfaceHeight;
	private final String axis;
	private final int height;
	private final List<Box> boxes;

	private FurnitureDesign(JsonObject d) {
		id = d.get("id").getAsString();
		kind = d.get("kind").getAsString();
		light = d.has("light") ? d.get("light").getAsInt() : 0;
		fullBlock = d.has("full_block") && d.get("full_block").getAsBoolean();
		innerCorners = d.has("inner_corners") && d.get("inner_corners").getAsBoolean();
		mount = text(d, "mount", "floor");
		double[] at = d.has("anchor") ? numbers(d.get("anchor")) : new double[3];
		anchor = List.of((int) at[0], (int) at[1], (int) at[2]);
		seats = map(d, "seats", e -> {
			double[] p = numbers(e);
			return new Seat(p[0], p[1], p[2]);
		});
		embers = map(d, "embers", e -> {
			double[] p = numbers(e);
			return new Ember(p[0], p[1], p[2]);
		});
		joins = map(d, "joins", JsonElement::getAsString);
		surface = d.has("surface") && d.get("surface").getAsBoolean();
		surfaceHeight = d.has("surface_height") ? d.get("surface_height").getAsDouble() : 0;
		axis = text(d, "axis", "y");
		height = d.has("height") ? d.get("height").getAsInt() : 1;
		boxes = map(d, "boxes", e -> {
			JsonObject b = e.getAsJsonObject();
			return new Box(numbers(b.get("from")), numbers(b.get("to")), text(b, "part", null), text(b, "when", null));
		});
	}

	/** Every design, in the order of the data files. */
	public static List<FurnitureDesign> all() {
		return ALL;
	}

	public static @Nullable FurnitureDesign get(String id) {
		return BY_ID.get(id);
	}

	public String id() {
		return id;
	}

	public String kind() {
		return kind;
	}

	/** Light level, 0 to 15. */
	public int light() {
		return light;
	}

	public boolean fullBlock() {
		return fullBlock;
	}

	public boolean innerCorners() {
		return innerCorners;
	}

	/** The side the piece is held from: "floor", "wall", "ceiling" or "none". */
	public String mount() {
		return mount;
	}

	/** For a multi design, the cell (x, y, z) of the assembly that the player clicks. */
	public List<Integer> anchor() {
		return anchor;
	}

	public List<Seat> seats() {
		return seats;
	}

	public List<Ember> embers() {
		return embers;
	}

	/** Ids of the designs this one connects to besides itself. */
	public List<String> joins() {
		return joins;
	}

	/** Whether surface furniture can stand on top of this design. */
	public boolean surface() {
		return surface;
	}

	/** Height in pixels of the top that surface furniture stands on, measured from the base block. */
	public double surfaceHeight() {
		return surfaceHeight;
	}

	/** For a twin design, the axis along which the extension lies from the base: "x", "y" or "z". */
	public String axis() {
		return axis;
	}

	/** For doors, the height in blocks. */
	public int height() {
		return height;
	}

	/**
	 * The union of the boxes that apply to the given part (null: only boxes that name no part) while the sides for
	 * which {@code connected} holds are connected. A surface name ("h05" ... "h16", "h12_75") lowers the shape to
	 * stand on a top that high in the block below.
	 */
	public VoxelShape shape(@Nullable String part, @Nullable String surface, Predicate<String> connected) {
		VoxelShape shape = Shapes.empty();
		for (Box box : boxes) {
			if (box.part() != null && !box.part().equals(part))
				continue;
			String when = box.when();
			if (when != null && (when.startsWith("!") ? connected.test(when.substring(1)) : !connected.test(when)))
				continue;
			shape = Shapes.or(shape, Block.box(box.from()[0], box.from()[1], box.from()[2], box.to()[0], box.to()[1], box.to()[2]));
		}
		if (surface != null) {
			double top = Double.parseDouble(surface.substring(1).replace('_', '.'));
			shape = shape.move(0, (top - 16) / 16, 0);
		}
		return shape;
	}

	/** Turns a shape drawn facing south to face {@code facing}, about the centre of the block. */
	public static VoxelShape rotate(VoxelShape shape, Direction facing) {
		if (facing != Direction.WEST && facing != Direction.NORTH && facing != Direction.EAST)
			return shape;
		VoxelShape turned = Shapes.empty();
		for (AABB b : shape.toAabbs()) {
			// About the centre: west x' = -z, z' = x; north x' = -x, z' = -z; east x' = z, z' = -x.
			turned = Shapes.or(turned, switch (facing) {
				case WEST -> Shapes.box(1 - b.maxZ, b.minY, b.minX, 1 - b.minZ, b.maxY, b.maxX);
				case NORTH -> Shapes.box(1 - b.maxX, b.minY, 1 - b.maxZ, 1 - b.minX, b.maxY, 1 - b.minZ);
				default -> Shapes.box(b.minZ, b.minY, 1 - b.maxX, b.maxZ, b.maxY, 1 - b.minX);
			});
		}
		return turned;
	}

	private static Map<String, FurnitureDesign> load() {
		LinkedHashMap<String, FurnitureDesign> all = new LinkedHashMap<>();
		for (String path : List.of(
				"/data/bleachcraft/furniture/las_noches_01.json",
				"/data/bleachcraft/furniture/las_noches_02.json",
				"/data/bleachcraft/furniture/las_noches_03.json",
				"/data/bleachcraft/furniture/seireitei_03.json")) {
			try (InputStream stream = FurnitureDesign.class.getResourceAsStream(path)) {
				if (stream == null)
					throw new IllegalStateException("Missing furniture designs " + path);
				JsonObject json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
				for (JsonElement row : json.getAsJsonArray("designs")) {
					FurnitureDesign design = new FurnitureDesign(row.getAsJsonObject());
					all.put(design.id, design);
				}
			} catch (Exception e) {
				throw new IllegalStateException("Invalid furniture designs", e);
			}
		}
		return Collections.unmodifiableMap(all);
	}

	private static @Nullable String text(JsonObject o, String key, @Nullable String fallback) {
		return o.has(key) ? o.get(key).getAsString() : fallback;
	}

	/** The values of an optional array field, each read by {@code read}; empty when the field is absent. */
	private static <T> List<T> map(JsonObject o, String key, Function<JsonElement, T> read) {
		ArrayList<T> out = new ArrayList<>();
		if (o.has(key))
			for (JsonElement e : o.getAsJsonArray(key))
				out.add(read.apply(e));
		return List.copyOf(out);
	}

	private static double[] numbers(JsonElement e) {
		JsonArray a = e.getAsJsonArray();
		double[] out = new double[a.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = a.get(i).getAsDouble();
		return out;
	}
}
