/*
 * Checks that clicking a ledger entry's coordinates adds a village marker to an Antique Atlas.
 * Without an atlas in the inventory the screen says one is needed. With one, the marker is created
 * under the villager's name at the entry's position.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.quest.QuestEntry;
import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import hunternif.mc.atlas.api.AtlasAPI;
import hunternif.mc.atlas.api.MarkerAPI;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.Test;

class AtlasCompatTest {

    @Test
    void clickingTheVillagersPositionMarksItOnEveryAtlasCarried() throws Exception {
        Host.boot();
        EntityPlayerMP player = Host.player();
        ItemStack ledger = new ItemStack(ModContent.LEDGER);
        EntityVillager villager = Host.villager();
        // This name becomes the marker label checked below.
        villager.func_96094_a("Alice");
        Host.sneakClick(villager, ledger);
        QuestEntry entry = QuestLog.readEntries(ledger).get(0);
        player.func_70095_a(false);
        ModContent.LEDGER.func_77659_a(Host.world(), player, EnumHand.MAIN_HAND);
        Host.drawn();
        // The entry's position is drawn as its x and y, and clicking that text asks for the
        // marker.
        int[] where = Host.at(entry.getX() + ", " + entry.getY());
        Host.click(where[0] + 1, where[1] + 1);
        assertTrue(Host.drawn().contains("You need an Antique Atlas in your inventory."));

        // The atlas stack's meta is 3, the same number the markers are then read for.
        ItemStack atlas = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("antiqueatlas", "antique_atlas")), 1, 3);
        player.field_71071_by.func_70441_a(atlas);
        Host.click(where[0] + 1, where[1] + 1);
        List<MarkerAPI.Marker> markers = AtlasAPI.getMarkerAPI().getMarkers(3);
        assertEquals(1, markers.size());
        assertEquals("antiqueatlas:village", markers.get(0).type);
        assertEquals("Alice", markers.get(0).label);
        // The marker takes the entry's x and z, not the y shown in the text.
        assertEquals(entry.getX(), markers.get(0).x);
        assertEquals(entry.getZ(), markers.get(0).z);
        assertTrue(Host.drawn().contains("Marked Alice on your atlas"));
    }
}
