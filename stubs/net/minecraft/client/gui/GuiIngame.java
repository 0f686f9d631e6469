// Stand-in for Minecraft 1.12.2 (not the game): the in-game overlay, keeping the last action bar message.
package net.minecraft.client.gui;

public class GuiIngame {

    private String overlayMessage = "";

    public void func_110326_a(String message, boolean animateColor) {
        // Only stored here; Minecraft also starts a timer that shows the message for a while.
        overlayMessage = message;
    }

    /** Stand-in: the last action bar message ("" when none). */
    public String lastOverlayMessage() {
        return overlayMessage;
    }
}
