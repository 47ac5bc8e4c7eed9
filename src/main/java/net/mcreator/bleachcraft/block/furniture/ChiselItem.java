package net.mcreator.bleachcraft.block.furniture;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * The tile chisel. Its stored size is the menu's default: sneak-using it on a
 * tile re-lays that tile at the chisel size; any other use opens the menu,
 * where a tile in the slot is cut to the selected size.
 */
public final class ChiselItem extends Item {
    public ChiselItem(Properties properties) {
        super(properties);
    }

    /** The chisel's remembered cut size — the same tag tiles carry. */
    public static int size(ItemStack chisel) {
        // This reads through TileBlock, so the chisel and tile stacks share one size key.
        return TileBlock.size(chisel);
    }

    public static void setSize(ItemStack chisel, int size) {
        CustomData.update(DataComponents.CUSTOM_DATA, chisel, t -> t.putInt(TileBlock.SIZE_KEY, size));
        // The lore is written together with the tag so the tooltip always matches the stored size.
        chisel.set(DataComponents.LORE, new ItemLore(List.of(label(size))));
    }

    public static Component label(int size) {
        // For example, size 4 gives "Tile size 4 × 4".
        return Component.literal("Tile size " + size + " \u00d7 " + size);
    }

    /** Sets a carried tile stack's size; size 1 or below clears the size tag and lore. */
    public static void cut(ItemStack tiles, int size) {
        // Size 1 means full blocks. Zero and negative sizes are treated the same way.
        if (size <= 1) {
            CustomData.update(DataComponents.CUSTOM_DATA, tiles, t -> t.remove(TileBlock.SIZE_KEY));
            // Unsized tiles share the full-block stack; don't leave an empty data component behind.
            if (tiles.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).isEmpty())
                tiles.remove(DataComponents.CUSTOM_DATA);
            // The lore is removed even when other custom data remains.
            tiles.remove(DataComponents.LORE);
        } else {
            CustomData.update(DataComponents.CUSTOM_DATA, tiles, t -> t.putInt(TileBlock.SIZE_KEY, size));
            tiles.set(DataComponents.LORE, new ItemLore(List.of(label(size))));
        }
    }

    private static InteractionResult open(Level level, Player player, InteractionHand hand) {
        // The menu opens only on the server. The hand is passed so the menu keeps tracking that
        // stack.
        if (!level.isClientSide())
            player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new ChiselMenu(id, inventory, hand), Component.literal("Chisel")));
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return open(level, player, hand);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();
        // Without a player there is no one to open the menu for.
        if (player == null) return InteractionResult.PASS;
        // Only sneaking on a tile re-lays it. Sneaking on anything else still opens the menu.
        if (player.isSecondaryUseActive() && level.getBlockState(pos).getBlock() instanceof TileBlock tile) {
            if (!level.isClientSide()) {
                int cut = size(context.getItemInHand());
                // relay returns the count of tiles it changed, which is shown to the player.
                int laid = tile.relay(level, pos, cut);
                player.sendOverlayMessage(Component.literal("Chisel: " + laid + " tiles re-laid at " + cut + " \u00d7 " + cut));
            }
            return InteractionResult.SUCCESS;
        }
        return open(level, player, context.getHand());
    }
}
