/*
 * One start-up test for the whole mod. It boots the shared host, then checks that the mod loaded
 * with its client proxy, that the config file holds its default, that villagers carry the
 * capability, and that every network message, item, block, tile entity, recipe, sound, key
 * binding, renderer and item model was registered. It ends by editing and reloading the config
 * file to show that settings are read from it.
 */
package com.midezo.rlcraftvillagertomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.client.BountyKey;
import com.midezo.rlcraftvillagertomes.client.LecternBookRenderer;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;
import com.midezo.rlcraftvillagertomes.ledger.TileLedgerLectern;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.junit.jupiter.api.Test;

class StartTest {

    /**
     * Every id checked here is in the mod's own namespace.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(RLCraftVillagerTomes.MODID, path);
    }

    @Test
    void theHostLoadsTheModWithEverythingItRegisters() throws Exception {
        Minecraft mc = Host.boot();
        assertTrue(Loader.isModLoaded(RLCraftVillagerTomes.MODID));
        assertTrue(RLCraftVillagerTomes.proxy instanceof com.midezo.rlcraftvillagertomes.client.ClientProxy);
        File config = new File(Host.gameDir, "config/rlcraftvillagertomes.cfg");
        // The default value is found in the file on disk after boot.
        assertTrue(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).contains("maxSlots=5"));
        assertNotNull(CapabilityTomeKnowledge.get(Host.villager()));
        // These are exact counts, so adding or removing a message or an item model means updating
        // the number here.
        assertEquals(8, LedgerNetwork.CHANNEL.registeredMessages().size());
        assertEquals(ModContent.LEDGER, ForgeRegistries.ITEMS.getValue(id("ledger")));
        assertEquals(ModContent.VILLAGER_WARD, ForgeRegistries.ITEMS.getValue(id("villager_ward")));
        assertEquals(ModContent.LEDGER_LECTERN_ITEM, ForgeRegistries.ITEMS.getValue(id("ledger_lectern")));
        assertEquals(ModContent.LEDGER_LECTERN, ForgeRegistries.BLOCKS.getValue(id("ledger_lectern")));
        assertEquals(TileLedgerLectern.class, GameRegistry.tileEntities().get(id("ledger_lectern")));
        assertNotNull(ForgeRegistries.RECIPES.getValue(id("ledger_copy")));
        for (String sound : new String[] {"item.ledger.open", "block.ledger_lectern.put", "ui.bounty_scroll.open", "ui.bounty_scroll.close"}) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(sound)));
        }
        assertTrue(java.util.Arrays.asList(mc.field_71474_y.field_74324_K).contains(BountyKey.KEY));
        assertTrue(ClientRegistry.renderers().get(TileLedgerLectern.class) instanceof LecternBookRenderer);
        assertEquals(3, ModelLoader.itemModels().size());

        // The original bytes are kept so the file can be put back afterwards.
        byte[] written = Files.readAllBytes(config.toPath());
        Files.write(config.toPath(), new String(written, StandardCharsets.UTF_8)
                .replace("maxSlots=5", "maxSlots=7").getBytes(StandardCharsets.UTF_8));
        ModConfig.load(config);
        // Restored before the assertion, so a failing check still leaves the default file for
        // later boots.
        Files.write(config.toPath(), written);
        // The value came from the edited file, even though the file on disk is already restored.
        assertEquals(7, ModConfig.MAX_SLOTS);
    }
}
