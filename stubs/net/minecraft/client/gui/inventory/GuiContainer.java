// Stand-in for Minecraft 1.12.2 (not the game): a container screen's size and placement; slots are not drawn.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;

public abstract class GuiContainer extends GuiScreen {

    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;

    @Override
    public void func_73866_w_() {
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** Esc or the inventory key closes the screen. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1 || field_146297_k.field_71474_y.field_151445_Q.isActiveAndMatches(keyCode)) {
            // Only the screen closes here; Minecraft closes it through the player, which also
            // closes the open container.
            field_146297_k.func_147108_a(null);
        }
    }

    public int getGuiLeft() {
        return field_147003_i;
    }

    public int getGuiTop() {
        return field_147009_r;
    }

    public int getXSize() {
        return field_146999_f;
    }
}
