/*
 * Edits the block states of blocks registered under the "bleachcraft" namespace and passes on any
 * other block. Roof tiles get a mode-based editor. The current mode is kept in the stack's custom
 * data under "roof_mode", sneak-use steps it through ROOF_MODES, and a plain use applies it to the
 * clicked tile, with the click position inside the block picking a corner or an edge. Other blocks
 * take a generic path that stores a chosen property name under "property" and cycles that
 * property's value. All feedback goes to the action bar through say, and describe gives a full
 * readout of a roof tile.
 */
package net.mcreator.bleachcraft.block.furniture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * The Builder's Hammer: edits bleachcraft blocks in place. On a roof tile it
 * works in one of five modes (corner heights, fold, lift, edge openings, fill),
 * chosen with sneak+use. Any other block falls back to plain property cycling;
 * sneak+use selects which property.
 */
public final class BuilderHammerItem extends Item {

    /** Sneak+use cycle order for the roof tile modes. */
    public static final List<String> ROOF_MODES = List.of("corner", "fold", "lift", "edge", "fill");

    /**
     * Reads a string from the stack's custom data and returns the fallback when the component or
     * the key is absent. The tag read here is a copy, so writes must go through setTag.
     */
    private static String tag(ItemStack stack, String key, String fallback) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr(key, fallback);
    }

    /**
     * CustomData.update rewrites the stack's custom data component with the key set, so the stored
     * mode or property persists on the item.
     */
    private static void setTag(ItemStack stack, String key, String value) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.putString(key, value));
    }

    public BuilderHammerItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity user) {
        // Returning false means swinging the hammer at a block does not break it.
        return false;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        // PASS lets any non-bleachcraft block run its normal interaction.
        if (!BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace().equals("bleachcraft"))
            return InteractionResult.PASS;
        // The client only reports SUCCESS. The server makes every state change and sends every
        // message.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // With no player, sneaking is false, so the mode never advances and say stays silent.
        boolean sneaking = player != null && player.isSecondaryUseActive();

        if (state.getBlock() instanceof RoofTileBlock) {
            String mode = tag(stack, "roof_mode", "corner");
            if (sneaking) {
                // An unrecognised stored mode gives indexOf -1, and (-1+1)%5 = 0 restarts at
                // "corner". Otherwise the index wraps, for example "fill" (4) becomes (4+1)%5 = 0,
                // which is "corner".
                mode = ROOF_MODES.get((ROOF_MODES.indexOf(mode) + 1) % ROOF_MODES.size());
                setTag(stack, "roof_mode", mode);
                say(player, "Hammer: " + mode);
                return InteractionResult.SUCCESS;
            }
            // Work out which quadrant / edge was clicked, on the tile's 2D face.
            var click = context.getClickLocation().subtract(pos.getX(), pos.getY(), pos.getZ());
            // Each mode yields the state to write, or null when it writes nothing itself. An
            // unknown mode string falls through to the corner case.
            BlockState next = switch (mode) {
                // Toggles the fold by swapping SPLIT for the value its other() returns.
                case "fold" -> state.setValue(RoofTileBlock.SPLIT, state.getValue(RoofTileBlock.SPLIT).other());
                case "lift" -> state.setValue(RoofTileBlock.LIFT, !state.getValue(RoofTileBlock.LIFT));
                case "edge" -> {
                    // click is relative to the block, so x and z run from 0 to 1. For example,
                    // x=0.9 and z=0.4 give distances north 0.4, south 0.6, west 0.9 and east 0.1,
                    // so the EAST opening flips.
                    Direction side = nearestEdge(click.x, click.z);
                    var opening = RoofTileBlock.EDGES.get(side);
                    yield state.setValue(opening, !state.getValue(opening));
                }
                case "fill" -> {
                    // A filled tile is handed to RoofTileBlock.setFill with a null argument. An
                    // unfilled tile only gets a hint, because filling needs a full block.
                    if (state.getValue(RoofTileBlock.FILL)) RoofTileBlock.setFill(level, pos, state, null);
                    else say(player, "Right-click the tile with a full block to fill it");
                    // null skips the setBlock below.
                    yield null;
                }
                default -> { // corner — quadrant by the click position
                    // x below 0.5 is the west half and z below 0.5 is the north half. For example,
                    // x=0.2 and z=0.7 select SW.
                    var corner = click.x < 0.5
                        ? (click.z < 0.5 ? RoofTileBlock.NW : RoofTileBlock.SW)
                        : (click.z < 0.5 ? RoofTileBlock.NE : RoofTileBlock.SE);
                    // The corner value steps 0, 1, 2 and then back to 0.
                    yield state.setValue(corner, (state.getValue(corner) + 1) % 3);
                }
            };
            // UPDATE_CLIENTS sends the change to clients, and UPDATE_KNOWN_SHAPE skips neighbour
            // shape updates for this edit.
            if (next != null) level.setBlock(pos, next, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            // Re-reads the world so the readout shows whatever setFill wrote. When fill mode meets
            // an unfilled tile, only the hint appears.
            if (next != null || state.getValue(RoofTileBlock.FILL)) say(player, describe(level.getBlockState(pos)));
            return InteractionResult.SUCCESS;
        }

        // Copies the property collection into a list so indexOf and get can be used.
        List<Property<?>> props = new ArrayList<>(state.getProperties());
        if (props.isEmpty()) return InteractionResult.PASS;
        String chosen = tag(stack, "property", props.get(0).getName());
        // A stored name this block lacks, such as one saved while editing another block, falls
        // back to the first property.
        Property<?> property = props.stream().filter(p -> p.getName().equals(chosen)).findFirst().orElse(props.get(0));

        if (sneaking) {
            // Sneaking only selects the next property, wrapping at the end, and reports its
            // current value without touching the block.
            property = props.get((props.indexOf(property) + 1) % props.size());
            setTag(stack, "property", property.getName());
            say(player, "Hammer: " + property.getName() + " = " + value(state, property));
            return InteractionResult.SUCCESS;
        }
        // cycle moves to the property's next allowed value and wraps to the first.
        BlockState next = state.cycle(property);
        level.setBlock(pos, next, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
        say(player, property.getName() + " = " + value(next, property));
        return InteractionResult.SUCCESS;
    }

    /** The nearest horizontal edge of the unit square for a point in [0,1]². */
    private static Direction nearestEdge(double x, double z) {
        // Each value is the distance from the point to that edge of the unit square.
        double north = z, south = 1 - z, west = x, east = 1 - x;
        double min = Math.min(Math.min(north, south), Math.min(west, east));
        // Ties resolve in the order north, south, west, east, so the exact centre gives NORTH.
        return min == north ? Direction.NORTH : min == south ? Direction.SOUTH
            : min == west ? Direction.WEST : Direction.EAST;
    }

    /**
     * The type parameter captures the wildcard from the caller, so the value and getName(T)
     * type-check together.
     */
    private static <T extends Comparable<T>> String value(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }

    /** Live readout of every plane of a roof tile, for the action bar. */
    public static String describe(BlockState state) {
        // Collects the first letter of each open edge's direction name in EDGES iteration order,
        // and the result is uppercased below.
        StringBuilder open = new StringBuilder();
        for (var edge : RoofTileBlock.EDGES.entrySet())
            if (state.getValue(edge.getValue())) open.append(edge.getKey().getName().charAt(0));
        return "nw " + state.getValue(RoofTileBlock.NW)
            + " ne " + state.getValue(RoofTileBlock.NE)
            + " se " + state.getValue(RoofTileBlock.SE)
            + " sw " + state.getValue(RoofTileBlock.SW)
            + " | fold " + state.getValue(RoofTileBlock.SPLIT).getSerializedName()
            + " | lift " + (state.getValue(RoofTileBlock.LIFT) ? "on" : "off")
            + " | open " + (open.isEmpty() ? "none" : open.toString().toUpperCase())
            + " | fill " + (state.getValue(RoofTileBlock.FILL) ? "on" : "off");
    }

    /**
     * Without a player no message is sent.
     */
    private static void say(Player player, String text) {
        if (player != null) player.sendOverlayMessage(Component.literal(text));
    }
}
