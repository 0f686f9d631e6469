/*
 * Round-trips every part of a TomeKnowledge through the TOMES storage. One instance is filled and
 * written with writeNBT, then read into a second instance that already holds an unrelated entry,
 * and each value is checked.
 */
package com.midezo.rlcraftvillagertomes.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.bounty.BountyItem;

import java.util.Arrays;

import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;

class CapabilityTomeKnowledgeTest {

    @Test
    void storageWritesAndReadsEveryPart() {
        Host.boot();
        ResourceLocation sharpness = new ResourceLocation("minecraft", "sharpness");
        ResourceLocation mending = new ResourceLocation("minecraft", "mending");
        ITomeKnowledge know = new TomeKnowledge();
        // Sharpness is added at 4 then at 2; it is counted once and its highest level, 4,
        // survives.
        know.add(sharpness, 4);
        know.add(sharpness, 2);
        know.add(mending, 1);
        know.addBankedChance(7.5F);
        know.addPityBonus(mending, 12.5F);
        know.setUnlockedSlots(3);
        know.setWard(2);
        know.setRerolls(1);
        know.setRequest(Arrays.asList(new BountyItem(new ResourceLocation("minecraft:*_sword"), -1, 2, 1)));

        ITomeKnowledge read = new TomeKnowledge();
        // This fortune entry is gone after reading, since count() ends at 2, so readNBT replaces
        // the stored entries rather than merging with them.
        read.add(new ResourceLocation("minecraft", "fortune"), 3);
        CapabilityTomeKnowledge.TOMES.readNBT(read, null, CapabilityTomeKnowledge.TOMES.writeNBT(know, null));

        assertEquals(2, read.count());
        assertEquals(4, read.getHighestLevel(sharpness));
        assertEquals(1, read.getHighestLevel(mending));
        assertEquals(7.5F, read.getBankedChance());
        assertEquals(12.5F, read.getPityBonus(mending));
        assertEquals(1, read.pityView().size());
        assertEquals(3, read.getUnlockedSlots());
        assertEquals(2, read.getWard());
        assertEquals(1, read.getRerolls());
        BountyItem line = read.getRequest().get(0);
        // The wildcard pattern name comes back unchanged.
        assertEquals("minecraft:*_sword", line.getItemName().toString());
        assertEquals(-1, line.getMeta());
        assertEquals(2, line.getRequired());
        assertEquals(1, line.getDelivered());
    }
}
