// Stand-in for Minecraft 1.12.2 + Forge (not the game): read access to the world, as the block hooks are given it.
package net.minecraft.world;

/**
 * Declares none of the game's read methods, such as getBlockState.
 */
public interface IBlockAccess {
}
