/*
 * Checks the teaching chance under the default settings: it falls as the slot number grows (60, 40
 * and 10 at slots 1, 3 and 9), the two extra amounts add on top (10 + 5 + 2.5 = 17.5), and the sum
 * is capped at each slot number's maximum: 60 + 30 + 20 = 110 becomes 95 at slot 1, and 40 + 50 =
 * 90 becomes 85 at slot 3.
 */
package com.midezo.rlcraftvillagertomes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModConfigTest {

    @Test
    void teachingChanceFallsWithSlotsAndNeverPassesThatSlotCountsMaximum() {
        Host.boot();
        assertEquals(60.0F, ModConfig.getTotalChance(1, 0.0F, 0.0F));
        assertEquals(40.0F, ModConfig.getTotalChance(3, 0.0F, 0.0F));
        assertEquals(10.0F, ModConfig.getTotalChance(9, 0.0F, 0.0F));
        assertEquals(17.5F, ModConfig.getTotalChance(9, 5.0F, 2.5F));
        assertEquals(95.0F, ModConfig.getTotalChance(1, 30.0F, 20.0F));
        assertEquals(85.0F, ModConfig.getMaxChance(3));
        assertEquals(85.0F, ModConfig.getTotalChance(3, 30.0F, 20.0F));
    }
}
