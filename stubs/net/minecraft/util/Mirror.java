// Stand-in for Minecraft 1.12.2 (not the game): a mirror, seen as the rotation it gives a facing.
package net.minecraft.util;

/**
 * There is no NONE constant here, unlike the game's Mirror.
 */
public enum Mirror {
    LEFT_RIGHT,
    FRONT_BACK;

    /** LEFT_RIGHT flips north and south, FRONT_BACK flips east and west: a half turn for those facings. */
    public Rotation func_185800_a(EnumFacing facing) {
        if ((this == LEFT_RIGHT && facing.func_82599_e() != 0) || (this == FRONT_BACK && facing.func_82601_c() != 0)) {
            return Rotation.CLOCKWISE_180;
        }
        return Rotation.NONE;
    }
}
