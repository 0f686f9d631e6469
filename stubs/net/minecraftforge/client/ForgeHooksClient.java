// Stand-in for Forge 1.12.2 (not Forge): the frame entry that draws a screen between its Forge draw events.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public final class ForgeHooksClient {

    private ForgeHooksClient() {
    }

    /** Starts a frame: empties the font renderer's frame log, then Pre, the screen's draw (unless Pre was canceled), Post. */
    public static void drawScreen(GuiScreen screen, int mouseX, int mouseY, float partialTicks) {
        Minecraft.func_71410_x().field_71466_p.clearFrame();
        // The draw events carry no partial ticks here, unlike Forge's.
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(screen, mouseX, mouseY))) {
            screen.func_73863_a(mouseX, mouseY, partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, mouseX, mouseY));
    }
}
