// Stand-in for Forge 1.12.2 (not Forge): keeps the item models the mod names; state mappers and baking are left out.
package net.minecraftforge.client.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

public final class ModelLoader {

    private static final Map<String, ModelResourceLocation> ITEM_MODELS = new HashMap<String, ModelResourceLocation>();

    private ModelLoader() {
    }

    /**
     * Ignores the mapper here; Forge keeps it for the block's models.
     */
    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
    }

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        ITEM_MODELS.put(item.getRegistryName() + "@" + meta, model);
    }

    /** Stand-in: the item models set, keyed "registry name@meta". */
    public static Map<String, ModelResourceLocation> itemModels() {
        return Collections.unmodifiableMap(ITEM_MODELS);
    }
}
