/*
 * Loads fixed-size multi-block furniture shapes from four bundled JSON resources into an immutable
 * map keyed by design id, and converts between a part's flat index and its grid offset. Rotation
 * helpers turn a south-facing offset into world space for a horizontal facing and back again. The
 * map is built once during class initialisation, so a missing or malformed file makes the class
 * fail to load rather than leaving partial data.
 */
package net.mcreator.bleachcraft.block.furniture;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

// Immutable multi-block contracts loaded from the furniture data files.
public final class FurnitureAssemblies {
    /**
     * Parts are numbered with x changing fastest, then z, then y, and offset and index invert each
     * other. For example, with width 2 and depth 2, index 7 gives x 1, y 7/4 = 1 and z 3%2 = 1,
     * and index(1,1,1) = (1*2+1)*2+1 = 7.
     */
    public record Assembly(int width,int height,int depth,List<String> ids){
        public int count(){return width*height*depth;}
        public BlockPos offset(int index){
            return new BlockPos(index%width,index/(width*depth),index/width%depth);
        }
        public int index(int x,int y,int z){
            // Any coordinate outside the box gives -1 rather than an index that would land on a
            // different part.
            return x<0||x>=width||y<0||y>=height||z<0||z>=depth?-1:(y*depth+z)*width+x;
        }
    }
    private static final Map<String,Assembly> ALL=load();

    private FurnitureAssemblies(){}

    /**
     * Returns null for an id that is unknown or whose design is not of kind multi.
     */
    public static Assembly get(String id){return ALL.get(id);}
    // Rotates a +Z-forward offset by clockwise Minecraft horizontal direction.
    public static BlockPos rotate(BlockPos p,Direction facing){
        return switch(facing){
            case WEST->new BlockPos(-p.getZ(),p.getY(),p.getX());
            case NORTH->new BlockPos(-p.getX(),p.getY(),-p.getZ());
            case EAST->new BlockPos(p.getZ(),p.getY(),-p.getX());
            // SOUTH and both vertical directions pass through unchanged.
            default->p;
        };
    }
    public static BlockPos unrotate(BlockPos p,Direction facing){
        // EAST and WEST are quarter turns that undo each other, and NORTH is a half turn that
        // undoes itself. For example, EAST maps (x,y,z) to (z,y,-x), and WEST brings that back to
        // (x,y,z).
        return rotate(p,switch(facing){
            case EAST->Direction.WEST;
            case WEST->Direction.EAST;
            default->facing;
        });
    }
    private static Map<String,Assembly> load(){
        LinkedHashMap<String,Assembly> all=new LinkedHashMap<>();
        for(String path:List.of(
            "/data/bleachcraft/furniture/las_noches_01.json",
            "/data/bleachcraft/furniture/las_noches_02.json",
            "/data/bleachcraft/furniture/las_noches_03.json",
            "/data/bleachcraft/furniture/seireitei_03.json")){
            try(InputStream stream=FurnitureAssemblies.class.getResourceAsStream(path)){
                if(stream==null)throw new IllegalStateException("Missing Las Noches contract");
                JsonObject json=JsonParser.parseReader(new InputStreamReader(stream,StandardCharsets.UTF_8)).getAsJsonObject();
                for(JsonElement row:json.getAsJsonArray("designs")){
                    JsonObject d=row.getAsJsonObject();
                    // Single-block designs are listed in the same files but get no assembly.
                    if(!d.get("kind").getAsString().equals("multi"))continue;
                    JsonArray size=d.getAsJsonArray("size");
                    ArrayList<String> ids=new ArrayList<>();
                    d.getAsJsonArray("part_ids").forEach(v->ids.add(v.getAsString()));
                    Assembly a=new Assembly(size.get(0).getAsInt(),size.get(1).getAsInt(),size.get(2).getAsInt(),List.copyOf(ids));
                    // The part list length must equal width*height*depth so that every index has
                    // an id. A later file with the same id replaces the earlier entry.
                    if(a.count()==ids.size()&&a.count()<=2048)all.put(d.get("id").getAsString(),a);
                    else throw new IllegalStateException("Invalid furniture dimensions");
                }
            }catch(Exception e){throw new IllegalStateException("Invalid furniture assemblies",e);}
        }
        return Map.copyOf(all);
    }
}
