// Stand-in for Minecraft 1.12.2 (not the game): item rendering, all no-ops.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

/**
 * Draws nothing here; Minecraft renders the item models.
 */
public class RenderItem {

    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transform) {
    }
}
