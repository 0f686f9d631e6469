// Stand-in for Minecraft 1.12.2 (not the game): the item transform kinds a renderer names.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {

    public enum TransformType {
        /**
         * Only FIXED here; Minecraft defines several more kinds.
         */
        FIXED
    }
}
