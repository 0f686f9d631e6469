/*
 * Registers the lectern block and its tile entity, the ledger and ward items, the ledger copy
 * recipe and four sounds through Forge registry events. Each registered object is kept in a public
 * static field that other code reads, and each field stays null until its event has fired.
 * registerItems builds the lectern's ItemBlock from LEDGER_LECTERN, so it depends on Forge firing
 * the block registry event before the item event.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.ward.ItemVillagerWard;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes")
public final class ModContent {

    public static ItemLedger LEDGER;
    public static BlockLedgerLectern LEDGER_LECTERN;
    public static Item LEDGER_LECTERN_ITEM;
    public static ItemVillagerWard VILLAGER_WARD;

    public static SoundEvent LEDGER_OPEN;
    public static SoundEvent LEDGER_PUT;
    public static SoundEvent SCROLL_OPEN;
    public static SoundEvent SCROLL_CLOSE;

    private ModContent() {
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        LEDGER_LECTERN = new BlockLedgerLectern(Material.field_151575_d, SoundType.field_185848_a, 2.5F);
        name(LEDGER_LECTERN, "ledger_lectern");
        LEDGER_LECTERN.func_149647_a(CreativeTabs.field_78031_c);
        event.getRegistry().register(LEDGER_LECTERN);
        // The tile entity class is registered under the same id as the lectern block.
        GameRegistry.registerTileEntity(TileLedgerLectern.class,
                new ResourceLocation("rlcraftvillagertomes", "ledger_lectern"));
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        LEDGER = new ItemLedger();
        LEDGER.setRegistryName(new ResourceLocation("rlcraftvillagertomes", "ledger"));
        LEDGER.func_77655_b("rlcraftvillagertomes.ledger");
        LEDGER.func_77637_a(CreativeTabs.field_78026_f);
        event.getRegistry().register(LEDGER);

        VILLAGER_WARD = new ItemVillagerWard();
        VILLAGER_WARD.setRegistryName(new ResourceLocation("rlcraftvillagertomes", "villager_ward"));
        VILLAGER_WARD.func_77655_b("rlcraftvillagertomes.villager_ward");
        VILLAGER_WARD.func_77637_a(CreativeTabs.field_78026_f);
        event.getRegistry().register(VILLAGER_WARD);

        // The ItemBlock takes the block's registry name, so the item and the block share one id.
        // LEDGER_LECTERN must already be set by registerBlocks, or this line fails.
        LEDGER_LECTERN_ITEM = new ItemBlock(LEDGER_LECTERN).setRegistryName(LEDGER_LECTERN.getRegistryName());
        event.getRegistry().register(LEDGER_LECTERN_ITEM);
    }

    @SubscribeEvent
    public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
        event.getRegistry().register(new LedgerCopyRecipe()
                .setRegistryName(new ResourceLocation("rlcraftvillagertomes", "ledger_copy")));
    }

    @SubscribeEvent
    public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        // Each path becomes both the sound name and the registry name. For example
        // "item.ledger.open" gives "rlcraftvillagertomes:item.ledger.open", which the sound
        // definitions must use as their key.
        LEDGER_OPEN = sound(event, "item.ledger.open");
        LEDGER_PUT = sound(event, "block.ledger_lectern.put");
        SCROLL_OPEN = sound(event, "ui.bounty_scroll.open");
        SCROLL_CLOSE = sound(event, "ui.bounty_scroll.close");
    }

    /**
     * Returns the registered event so the caller can store it in one of the static fields for
     * later playback.
     */
    private static SoundEvent sound(RegistryEvent.Register<SoundEvent> event, String path) {
        ResourceLocation id = new ResourceLocation("rlcraftvillagertomes", path);
        SoundEvent sound = new SoundEvent(id).setRegistryName(id);
        event.getRegistry().register(sound);
        return sound;
    }

    /**
     * Builds both names from one path: "ledger_lectern" gives registry name
     * "rlcraftvillagertomes:ledger_lectern" and "rlcraftvillagertomes.ledger_lectern" for
     * the translation key.
     */
    private static void name(Block block, String path) {
        block.setRegistryName(new ResourceLocation("rlcraftvillagertomes", path));
        block.func_149663_c("rlcraftvillagertomes." + path);
    }
}
