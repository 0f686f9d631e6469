/*
 * Checks where Feedback.notify sends text. With no screen open it reaches the action bar; while
 * the ledger screen is open it is drawn on that screen instead.
 */
package com.midezo.rlcraftvillagertomes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.Feedback;
import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.junit.jupiter.api.Test;

class NoticeTest {

    @Test
    void noticesLandOnTheOpenScreenOrElseTheActionBar() {
        Minecraft mc = Host.boot();
        TextComponentString text = new TextComponentString("Out of ");
        text.func_150257_a(new TextComponentString(TextFormatting.RED + "ink"));
        Feedback.notify(Host.player(), Feedback.BAD, text);
        // The child's own formatting code is gone and a single code leads the line, so the message
        // reaches the bar as flat text under one style.
        assertEquals("\u00a7cOut of ink", Host.actionBar());

        Host.player().func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModContent.LEDGER));
        ModContent.LEDGER.func_77659_a(Host.world(), Host.player(), EnumHand.MAIN_HAND);
        assertTrue(mc.field_71462_r instanceof GuiLedger);
        Feedback.notify(Host.player(), Feedback.GOOD, "Saved");
        assertTrue(Host.drawn().contains("Saved"));
        // The bar still holds the first notice, so the second went only to the screen.
        assertEquals("\u00a7cOut of ink", Host.actionBar());
    }
}
