// Stand-in for Minecraft 1.12.2 (not the game): the rectangle and texture draws, no-ops.
package net.minecraft.client.gui;

public class Gui {

    /**
     * Draws nothing in this stub; Minecraft fills the rectangle with the color.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height,
            float textureWidth, float textureHeight) {
    }

    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight,
            int width, int height, float tileWidth, float tileHeight) {
    }
}
