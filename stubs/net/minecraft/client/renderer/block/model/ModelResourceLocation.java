// Stand-in for Minecraft 1.12.2 (not the game): a model name, "ns:path#variant".
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation {

    /**
     * Stores nothing here, unlike Minecraft's.
     */
    public ModelResourceLocation(ResourceLocation location, String variant) {
    }
}
