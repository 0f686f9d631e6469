// Stand-in for Minecraft 1.12.2 (not the game): the trade container between a player and a merchant (no trades are modelled).
package net.minecraft.inventory;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.world.World;

public class ContainerMerchant extends Container {

    /**
     * All three arguments are ignored in this stub; Minecraft builds the trade slots and the
     * player's inventory slots from them.
     */
    public ContainerMerchant(InventoryPlayer playerInventory, IMerchant merchant, World world) {
    }
}
