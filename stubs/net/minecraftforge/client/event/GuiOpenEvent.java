// Stand-in for Forge 1.12.2 (not Forge): fired before a screen opens (null = closing); cancelable.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * No setGui here, unlike Forge's, so a listener cannot swap the screen.
 */
@Cancelable
public class GuiOpenEvent extends Event {

    private final GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui) {
        this.gui = gui;
    }

    public GuiScreen getGui() {
        return gui;
    }
}
