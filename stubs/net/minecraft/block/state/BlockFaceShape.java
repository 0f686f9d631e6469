// Stand-in for Minecraft 1.12.2 + Forge (not the game): how a block face connects to its neighbours.
package net.minecraft.block.state;

/**
 * Only two of vanilla's face shapes.
 */
public enum BlockFaceShape {
    SOLID,
    UNDEFINED
}
