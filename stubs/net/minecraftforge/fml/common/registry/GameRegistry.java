// Stand-in for Forge 1.12.2 (not Forge): tile entity ids, kept where a run can read them.
package net.minecraftforge.fml.common.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {

    private static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES =
            new LinkedHashMap<ResourceLocation, Class<? extends TileEntity>>();

    private GameRegistry() {
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        // The pair is only recorded in this map, whereas Forge also passes it on to TileEntity's
        // own registry.
        TILE_ENTITIES.put(key, tileEntityClass);
    }

    /** Stand-in: the registered tile entity classes by id. */
    public static Map<ResourceLocation, Class<? extends TileEntity>> tileEntities() {
        return Collections.unmodifiableMap(TILE_ENTITIES);
    }
}
