// Stand-in for Minecraft 1.12.2 (not the game): an enchantment with its level.
package net.minecraft.enchantment;

public class EnchantmentData {

    public final Enchantment field_76302_b;
    public final int field_76309_c;

    /**
     * No weight is set here; Minecraft's takes a random weight from the enchantment's rarity.
     */
    public EnchantmentData(Enchantment enchantment, int level) {
        this.field_76302_b = enchantment;
        this.field_76309_c = level;
    }
}
