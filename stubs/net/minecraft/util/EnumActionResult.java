// Stand-in for Minecraft 1.12.2 (not the game): the outcome of a use or click.
package net.minecraft.util;

/**
 * There is no FAIL here, unlike the game.
 */
public enum EnumActionResult {
    SUCCESS,
    PASS
}
