// Stand-in for Minecraft 1.12.2 (not the game): the six block faces with offsets and horizontal indices.
package net.minecraft.util;

import java.util.function.Predicate;

public enum EnumFacing {
    DOWN(1, -1, "down", 0, -1, 0),
    UP(0, -1, "up", 0, 1, 0),
    NORTH(3, 2, "north", 0, 0, -1),
    SOUTH(2, 0, "south", 0, 0, 1),
    WEST(5, 1, "west", -1, 0, 0),
    EAST(4, 3, "east", 1, 0, 0);

    private static final EnumFacing[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};

    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final int x;
    private final int y;
    private final int z;

    EnumFacing(int opposite, int horizontalIndex, String name, int x, int y, int z) {
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** By horizontal index: 0 south, 1 west, 2 north, 3 east (wraps). */
    public static EnumFacing func_176731_b(int index) {
        return HORIZONTALS[Math.abs(index % 4)];
    }

    /** The horizontal facing nearest to a yaw angle in degrees. */
    public static EnumFacing func_176733_a(double angle) {
        return func_176731_b((int) Math.floor(angle / 90.0D + 0.5D) & 3);
    }

    public int func_176736_b() {
        return horizontalIndex;
    }

    public EnumFacing func_176734_d() {
        return values()[opposite];
    }

    public int func_82601_c() {
        return x;
    }

    public int func_96559_d() {
        return y;
    }

    public int func_82599_e() {
        return z;
    }

    public float func_185119_l() {
        return (float) ((horizontalIndex & 3) * 90);
    }

    @Override
    public String toString() {
        return name;
    }

    /** The horizontal plane, as the property filter the game offers. */
    public enum Plane implements Predicate<EnumFacing> {
        /**
         * Only HORIZONTAL exists here; the game's Plane also has VERTICAL and can be iterated over
         * its facings.
         */
        HORIZONTAL;

        @Override
        public boolean test(EnumFacing facing) {
            return facing != null && facing.y == 0;
        }
    }
}
