// Stand-in for Minecraft 1.12.2 (not the game): GL state calls, all no-ops.
package net.minecraft.client.renderer;

/**
 * Every call here is a no-op; Minecraft passes them on to OpenGL.
 */
public final class GlStateManager {

    private GlStateManager() {
    }

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179137_b(double x, double y, double z) {
    }

    public static void func_179152_a(float x, float y, float z) {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179147_l() {
    }

    public static void func_179140_f() {
    }
}
