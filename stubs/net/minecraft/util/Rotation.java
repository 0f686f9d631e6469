// Stand-in for Minecraft 1.12.2 (not the game): a quarter-turn rotation about the vertical axis.
package net.minecraft.util;

/**
 * There is no COUNTERCLOCKWISE_90 here, unlike the game.
 */
public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180;

    /** Turns a horizontal facing; up and down stay. */
    public EnumFacing func_185831_a(EnumFacing facing) {
        if (facing.func_96559_d() != 0) {
            return facing;
        }
        return EnumFacing.func_176731_b(facing.func_176736_b() + ordinal());
    }
}
