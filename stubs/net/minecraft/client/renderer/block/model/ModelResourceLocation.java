// Stand-in for Minecraft 1.12.2 (not the game): a model name, "ns:path#variant".
package net.minecraft.client.renderer.block.model;

import java.util.Locale;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation {

    private final String name;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this.name = location + "#" + variant.toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return name;
    }
}
