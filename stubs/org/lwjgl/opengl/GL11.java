// Stand-in for LWJGL 2 (not the library): the GL calls the screens make, all no-ops.
package org.lwjgl.opengl;

public final class GL11 {

    public static final int GL_SCISSOR_TEST = 0x0C11;

    private GL11() {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glScissor(int x, int y, int width, int height) {
    }
}
