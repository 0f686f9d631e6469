// Stand-in for Minecraft 1.12.2 (not the game): item lighting switches, no-ops.
package net.minecraft.client.renderer;

/**
 * No lighting changes here, unlike Minecraft.
 */
public final class RenderHelper {

    private RenderHelper() {
    }

    public static void func_74520_c() {
    }

    public static void func_74518_a() {
    }
}
