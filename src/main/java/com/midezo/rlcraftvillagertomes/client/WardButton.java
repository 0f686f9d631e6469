/*
 * Draws a ward-mode button just right of a villager trade screen and turns left clicks on it into
 * a request to the server. setState records the villager id and mode, and onGuiOpen clears both
 * when any screen other than a merchant screen opens, or none. onDraw and onMouse both go through
 * activeScreen, so the button is only drawn and clickable while a mode other than NONE and a
 * non-negative id are held on a merchant screen. Position comes from the container's current
 * bounds on every call, so drawing and hit testing stay in step.
 */
package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;
import com.midezo.rlcraftvillagertomes.ward.WardMode;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Mouse;

/**
 * The ward cycle button drawn beside the trade screen. Clicking it asks the
 * server to switch the villager's ward mode.
 */
@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes", value = Side.CLIENT)
public final class WardButton {

    private WardButton() {}

    /** The backport's merchant screen, matched by name so that mod stays optional. */
    private static final String BACKPORT_SCREEN = "com.midezo.villagerbackport.client.GuiVillagerMerchant";

    /** The button's width and height. */
    private static final int SIZE = 20;

    /** -1 when no trade screen is open. */
    private static int entityId = -1;
    private static WardMode mode = WardMode.NONE;

    /** Updates the villager and ward mode the button shows. */
    static void setState(int id, int ordinal) {
        entityId = id;
        mode = WardMode.of(ordinal);
    }

    @SubscribeEvent
    public static void onGuiOpen(GuiOpenEvent event) {
        /* Leaving the trade screen forgets the ward state. */
        if (event.getGui() == null || !isMerchantScreen(event.getGui())) {
            entityId = -1;
            mode = WardMode.NONE;
        }
    }

    @SubscribeEvent
    public static void onDraw(GuiScreenEvent.DrawScreenEvent.Post event) {
        GuiContainer screen = activeScreen(event.getGui());
        if (screen == null) {
            return;
        }
        int x = x(screen);
        int y = y(screen);
        boolean over = contains(screen, event.getMouseX(), event.getMouseY());

        // Three nested fills: a dark outline one pixel outside, the mode's colour as the border,
        // and an inner panel two pixels in that lightens on hover.
        int border = color(mode);
        Gui.func_73734_a(x - 1, y - 1, x + SIZE + 1, y + SIZE + 1, 0xFF1E140C);
        Gui.func_73734_a(x, y, x + SIZE, y + SIZE, border);
        Gui.func_73734_a(x + 2, y + 2, x + SIZE - 2, y + SIZE - 2, over ? 0xFF4A3424 : 0xFF33241A);

        Minecraft mc = Minecraft.func_71410_x();
        // Item rendering needs GUI item lighting switched on, then lighting turned off so later
        // flat fills and text are not shaded.
        RenderHelper.func_74520_c();
        mc.func_175599_af().func_180450_b(new ItemStack(ModContent.VILLAGER_WARD), x + 2, y + 2);
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();

        if (over) {
            // Drawn in the Post event, after the screen itself, so the tooltip sits on top of the
            // slots.
            screen.func_146283_a(Arrays.asList(
                    TextFormatting.GOLD + "Villager Ward",
                    TextFormatting.WHITE + mode.getLabel(),
                    TextFormatting.GRAY + mode.getDescription(),
                    TextFormatting.DARK_GRAY + "Click to switch"),
                    event.getMouseX(), event.getMouseY());
            GlStateManager.func_179140_f();
        }
    }

    /** The open trade screen, when there is a ward state to show on it. */
    private static GuiContainer activeScreen(GuiScreen gui) {
        // A NONE mode hides the button even on a merchant screen.
        if (mode == WardMode.NONE || entityId < 0 || !isMerchantScreen(gui)) {
            return null;
        }
        return (GuiContainer) gui;
    }

    private static boolean isMerchantScreen(GuiScreen gui) {
        // && binds tighter than ||, so this matches any GuiMerchant, or a GuiContainer whose exact
        // class name is the constant; either way the cast in activeScreen holds.
        return gui instanceof GuiMerchant
                || gui instanceof GuiContainer
                && gui.getClass().getName().equals(BACKPORT_SCREEN);
    }

    /** Just right of the trade screen's right edge. */
    private static int x(GuiContainer screen) {
        // For example, guiLeft 100 and xSize 176 put the button at x 279, three pixels past the
        // edge.
        return screen.getGuiLeft() + screen.getXSize() + 3;
    }

    private static int y(GuiContainer screen) {
        return screen.getGuiTop() + 2;
    }

    private static boolean contains(GuiContainer screen, int mouseX, int mouseY) {
        int x = x(screen);
        int y = y(screen);
        return mouseX >= x && mouseX < x + SIZE && mouseY >= y && mouseY < y + SIZE;
    }

    /** Border colour for each ward mode. */
    private static int color(WardMode mode) {
        // ALL is gold, PLAYERS blue, and every other mode green.
        switch (mode) {
            case ALL:
                return 0xFFE0B84A;
            case PLAYERS:
                return 0xFF4A90D9;
            default:
                return 0xFF4CAF50;
        }
    }

    @SubscribeEvent
    public static void onMouse(GuiScreenEvent.MouseInputEvent.Pre event) {
        GuiContainer screen = activeScreen(event.getGui());
        // Only a left-button press reacts; releases and other buttons pass on to the screen.
        if (screen == null || !Mouse.getEventButtonState() || Mouse.getEventButton() != 0) {
            return;
        }
        // Mouse events give window pixels with the origin at the bottom left, so both axes are
        // scaled to GUI units and y is flipped: with height 540, display height 1080 and eventY
        // 1000, mouseY is 540 - 500 - 1 = 39.
        int mouseX = Mouse.getEventX() * screen.field_146294_l / screen.field_146297_k.field_71443_c;
        int mouseY = screen.field_146295_m - Mouse.getEventY() * screen.field_146295_m
                / screen.field_146297_k.field_71440_d - 1;
        if (!contains(screen, mouseX, mouseY)) {
            return;
        }
        // Cancelling the Pre event keeps the screen from also handling the click, such as on a
        // slot underneath.
        event.setCanceled(true);
        screen.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(
                SoundEvents.field_187909_gi, 1.0f));
        // Only the entity id is sent; the shown mode changes only when setState is next called.
        LedgerNetwork.CHANNEL.sendToServer(new LedgerNetwork.WardCycleMessage(entityId));
    }
}
