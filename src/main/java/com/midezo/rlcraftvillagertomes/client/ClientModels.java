/*
 * Sets up client models when Forge fires the model registry event: the ledger lectern block gets a
 * custom state mapper, and three items each get an inventory model.
 */
package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.ledger.BlockLedgerLectern;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;

import net.minecraft.block.properties.IProperty;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Blockstate mapping and inventory models for the mod's blocks and items.
 */
@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes", value = Side.CLIENT)
public final class ClientModels {

    private ClientModels() {
    }

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // HAS_BOOK is left out of the model variants; the book is drawn by a TESR.
        ModelLoader.setCustomStateMapper(ModContent.LEDGER_LECTERN,
                new StateMap.Builder()
                        .func_178442_a(new IProperty[]{BlockLedgerLectern.HAS_BOOK})
                        .func_178441_a());

        // Each item that needs a plain inventory model must get its own call here.
        inventory(ModContent.LEDGER);
        inventory(ModContent.LEDGER_LECTERN_ITEM);
        inventory(ModContent.VILLAGER_WARD);
    }

    /**
     * Only metadata 0 is bound, to the item's registry name with the "inventory" variant, so other
     * metadata values of these items get no model from this method.
     */
    private static void inventory(Item item) {
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(item.getRegistryName(), "inventory"));
    }
}
