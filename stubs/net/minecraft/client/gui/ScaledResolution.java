// Stand-in for Minecraft 1.12.2 (not the game): the GUI scale chosen from the display size (automatic scale).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int scaleFactor;
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft mc) {
        int w = mc.field_71443_c;
        int h = mc.field_71440_d;
        int f = 1;
        // Always the automatic scale here; Minecraft also caps it by the GUI scale setting.
        while (w / (f + 1) >= 320 && h / (f + 1) >= 240) {
            f++;
        }
        scaleFactor = f;
        scaledWidth = (int) Math.ceil(w / (double) f);
        scaledHeight = (int) Math.ceil(h / (double) f);
    }

    public int func_78325_e() {
        return scaleFactor;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }
}
