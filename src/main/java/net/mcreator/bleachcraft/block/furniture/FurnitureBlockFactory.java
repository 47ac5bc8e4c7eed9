/*
 * Builds the block and item objects for furniture designs, choosing the base properties, sound,
 * light, occlusion and block class from each design's kind and id. Multi-block parts go through
 * createPart, which reads the design's assembly so that only one part gives off light; single
 * blocks go through create. Every key is made in the bleachcraft namespace through blockKey and
 * id, so the key set on the properties matches the name passed in.
 */
package net.mcreator.bleachcraft.block.furniture;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

// Factory for furniture blocks and their items.
public final class FurnitureBlockFactory {
    public static final String NAMESPACE="bleachcraft";
    /**
     * These ids stay occluding even when the design is not a full block.
     */
    private static final Set<String> SOLID=Set.of("las_noches_pale_stone",
        "las_noches_dressed_stone","las_noches_blue_stone","las_noches_charcoal_stone",
        "las_noches_enamel_block");
    /**
     * These ids get the metal sound, unless an earlier sound rule in create has already matched.
     */
    private static final Set<String> METAL=Set.of("seireitei_lab_bench",
        "seireitei_stove","seireitei_instrument_console","seireitei_sealed_canister",
        "seireitei_brazier","seireitei_iron_grille","seireitei_candle_stand",
        "seireitei_steel_floor");
    /**
     * Tables and mats in this set become OrientedTableBlock instead of a connected block.
     */
    private static final Set<String> ORIENTED=Set.of("las_noches_v3_council_table");

    private FurnitureBlockFactory(){}

    public static Block createPart(FurnitureDesign design,int part,String name){
        // Part numbers index into this assembly, so the last part is count-1.
        FurnitureAssemblies.Assembly assembly=FurnitureAssemblies.get(design.id());
        BlockBehaviour.Properties p=BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
            .setId(blockKey(name)).noOcclusion()
            .lightLevel(s->part==assembly.count()-1?design.light():0);
        if(design.id().startsWith("las_noches_v3_couch_"))p.sound(SoundType.WOOL).strength(.8f);
        return new MultiFurnitureBlock(design,part,p);
    }
    public static Block create(FurnitureDesign design){
        // The base is chosen in this order: glass kind, then roof_tile kind, then stone for any
        // las_noches_ id or full block, and oak planks for everything else.
        Block source=design.kind().equals("glass")?Blocks.GLASS:
            design.kind().equals("roof_tile")?Blocks.DEEPSLATE_TILES:
            design.id().startsWith("las_noches_")||design.fullBlock()?Blocks.STONE:Blocks.OAK_PLANKS;
        BlockBehaviour.Properties p=BlockBehaviour.Properties.ofFullCopy(source)
            .setId(blockKey(design.id())).lightLevel(s->design.light());
        // Shapes that are not full blocks let neighbouring faces and light show through, unless
        // they are listed in SOLID.
        if(!design.fullBlock()&&!SOLID.contains(design.id()))p.noOcclusion();
        // The sound rules exclude each other. A mat whose id does not end in _floor gets wool at
        // strength 0.1 even if its id is also a couch or metal id.
        if(design.kind().equals("mat")&&!design.id().endsWith("_floor"))p.sound(SoundType.WOOL).strength(.1f);
        else if(design.id().startsWith("las_noches_v3_couch_"))p.sound(SoundType.WOOL).strength(.8f);
        else if(METAL.contains(design.id()))p.sound(SoundType.METAL);
        return switch(design.kind()){
            // An oriented table takes priority over inner-corner connection, which takes priority
            // over plain connection.
            case "table","mat"->ORIENTED.contains(design.id())
                ?new OrientedTableBlock(design,p)
                :design.innerCorners()?new ConnectedCornerFurnitureBlock(design,p)
                :new ConnectedFurnitureBlock(design,p);
            case "window"->new ConnectedWindowBlock(design,p);
            case "sliding_door","sliding_window"->SlidingDoorBlock.create(design,p);
            case "roof_tile"->new RoofTileBlock(design,p);
            case "tile"->new TileBlock(design,p);
            // Panes add the glass sound to the properties shared with the other kinds.
            case "window_pane"->new ConnectedWindowBlock(design,p.sound(SoundType.GLASS));
            case "hinged_door"->TallDoorBlock.create(design,
                p.pushReaction(PushReaction.DESTROY));
            case "tall_door"->TallDoorBlock.create(design,
                p.pushReaction(PushReaction.DESTROY));
            case "twin"->new TwinFurnitureBlock(design,p);
            case "surface"->new SurfaceFurnitureBlock(design,p);
            case "glass"->new FurnitureGlassBlock(p);
            // Any kind that is not recognised falls back to a facing block.
            default->new FacingFurnitureBlock(design,p);
        };
    }
    /**
     * Wraps the block in FurnitureBlockItem so that multi-block parts get anchored placement. The
     * item key uses the same name as the block key.
     */
    public static Item createItem(Block block,String name){
        return new FurnitureBlockItem(block,new Item.Properties()
            .useBlockDescriptionPrefix()
            .setId(ResourceKey.create(Registries.ITEM,id(name))));
    }
    public static ResourceKey<Block> blockKey(String name){
        return ResourceKey.create(Registries.BLOCK,id(name));
    }
    public static Identifier id(String path){return Identifier.fromNamespaceAndPath(NAMESPACE,path);}
}
