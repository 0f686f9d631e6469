// Stand-in for Minecraft 1.12.2 (not the game): the volume group a sound plays in.
package net.minecraft.util;

/**
 * Only three of the game's sound categories are here.
 */
public enum SoundCategory {
    BLOCKS,
    NEUTRAL,
    PLAYERS
}
