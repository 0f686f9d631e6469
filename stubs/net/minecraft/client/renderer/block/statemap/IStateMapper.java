// Stand-in for Minecraft 1.12.2 (not the game): maps block states to models; models are not baked here.
package net.minecraft.client.renderer.block.statemap;

/**
 * No method here; Minecraft's maps states to models.
 */
public interface IStateMapper {
}
