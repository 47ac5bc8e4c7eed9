/*
 * Supplies the ordered list of ids shown in the furniture creative tab. The list is read once, at
 * class load, from a bundled catalog resource.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Immutable creative tab catalog loaded from the furniture data files. */
public final class FurnitureCatalog {
    public static final String TAB_ID="blocks";
    public static final String TAB_TITLE_KEY="itemGroup.bleachcraft.blocks";
    public static final String TAB_ICON="las_noches_v3_council_chair";
    private static final List<String> TAB=load();

    private FurnitureCatalog(){}

    public static List<String> tab(){return TAB;}
    private static List<String> load(){
        try(InputStream stream=FurnitureCatalog.class
            .getResourceAsStream("/data/bleachcraft/furniture/catalog.json")){
            // Without a catalog file, every design appears, in the order FurnitureDesign.all()
            // returns.
            if(stream==null)return FurnitureDesign.all().stream().map(FurnitureDesign::id).toList();
            ArrayList<String> ids=new ArrayList<>();
            // Ids are kept in file order, including duplicates. Any parse or type error becomes an
            // IllegalStateException during class initialisation.
            JsonParser.parseReader(new InputStreamReader(stream,StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("tab").forEach(e->ids.add(e.getAsString()));
            return List.copyOf(ids);
        }catch(Exception e){throw new IllegalStateException("Invalid furniture catalog",e);}
    }
}
