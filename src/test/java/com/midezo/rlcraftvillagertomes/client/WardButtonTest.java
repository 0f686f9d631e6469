/*
 * Checks the ward button beside the trade screen. Its tooltip names the villager's ward mode and a
 * click moves it to the next mode. Once the villager has been passed null through func_70932_a_,
 * the click changes nothing.
 */
package com.midezo.rlcraftvillagertomes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.ward.WardMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ContainerMerchant;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

import org.junit.jupiter.api.Test;

class WardButtonTest {

    @Test
    void tradeScreenButtonShowsAndCyclesTheWard() throws Exception {
        Minecraft mc = Host.boot();
        EntityPlayerMP player = Host.player();
        EntityVillager villager = Host.villager();
        Host.know(villager).setWard(WardMode.PLAYERS.ordinal());
        villager.func_70932_a_(player);
        // The open event is posted directly with a merchant container, so handlers listening for
        // it run before the GuiMerchant is shown.
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player,
                new ContainerMerchant(player.field_71071_by, villager, Host.world())));
        mc.func_147108_a(new GuiMerchant(mc.field_71439_g.field_71071_by, villager, mc.field_71441_e));
        GuiContainer screen = (GuiContainer) mc.field_71462_r;
        // The button sits 3 px right of the GUI's right edge and 2 px below its top, and adding 10
        // on each axis lands inside it. For example, left 100 and width 176 give x = 289.
        int x = screen.getGuiLeft() + screen.getXSize() + 3 + 10;
        int y = screen.getGuiTop() + 2 + 10;

        // Drawing with the mouse over the button is what produces its tooltip text.
        ForgeHooksClient.drawScreen(screen, x, y, 0);
        assertTrue(mc.field_71466_p.tooltips().toString().contains("Players only"));

        Host.click(x, y);
        assertEquals(WardMode.PLAYERS_AND_ZOMBIES.ordinal(), Host.know(villager).getWard());
        ForgeHooksClient.drawScreen(screen, x, y, 0);
        assertTrue(mc.field_71466_p.tooltips().toString().contains("Players and zombies"));

        villager.func_70932_a_(null);
        Host.click(x, y);
        assertEquals(WardMode.PLAYERS_AND_ZOMBIES.ordinal(), Host.know(villager).getWard());
    }
}
