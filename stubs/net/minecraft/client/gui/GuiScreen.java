// Stand-in for Minecraft 1.12.2 (not the game): a screen: size, input dispatch from the Mouse/Keyboard queues, tooltips into the frame log.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {

    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q;
    protected RenderItem field_146296_j;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146296_j = mc.func_175599_af();
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        // Called directly here; Forge's screen also posts InitGuiEvent Pre and Post around it and
        // clears the button list.
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_146276_q_() {
    }

    /** Esc closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    /** Drains the mouse then the keyboard queue, each event wrapped in the Forge input events. */
    public void func_146269_k() throws IOException {
        while (Mouse.next()) {
            if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Pre(this))) {
                continue;
            }
            func_146274_d();
            if (this == field_146297_k.field_71462_r) {
                MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Post(this));
            }
        }
        while (Keyboard.next()) {
            if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardInputEvent.Pre(this))) {
                continue;
            }
            func_146282_l();
            if (this == field_146297_k.field_71462_r) {
                MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardInputEvent.Post(this));
            }
        }
    }

    /** A button press becomes a click at GUI coordinates (window pixels scaled, y flipped). */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        // Only presses are passed on here; Minecraft also sends releases and drags to
        // mouseReleased and mouseClickMove.
        if (Mouse.getEventButtonState()) {
            func_73864_a(x, y, Mouse.getEventButton());
        }
    }

    /** A key press, or a bare typed character, goes to keyTyped. */
    public void func_146282_l() throws IOException {
        char c = Keyboard.getEventCharacter();
        if (Keyboard.getEventKeyState() || (Keyboard.getEventKey() == 0 && c >= ' ')) {
            func_73869_a(c, Keyboard.getEventKey());
        }
    }

    /** The tooltip of a stack: its display name. */
    protected void func_146285_a(ItemStack stack, int x, int y) {
        // Only the display name here; Minecraft's tooltip shows every tooltip line of the stack,
        // such as its enchantments.
        func_146283_a(Collections.singletonList(stack.func_82833_r()), x, y);
    }

    public void func_146283_a(List<String> lines, int x, int y) {
        if (!lines.isEmpty()) {
            // Recorded rather than drawn; Minecraft draws the tooltip box.
            field_146289_q.logTooltip(lines, x, y);
        }
    }

    protected void func_146279_a(String text, int x, int y) {
        func_146283_a(Collections.singletonList(text), x, y);
    }
}
