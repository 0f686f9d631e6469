// Stand-in for Minecraft 1.12.2 (not the game): the villager trade screen (a container screen of the default size).
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.world.World;

public class GuiMerchant extends GuiContainer {

    /**
     * The arguments are ignored here; Minecraft builds a merchant container from them.
     */
    public GuiMerchant(InventoryPlayer playerInventory, IMerchant merchant, World world) {
    }
}
