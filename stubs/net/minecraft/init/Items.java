// Stand-in for Minecraft 1.12.2 (not the game): the vanilla items the mod, its default settings and its tests name, registered as minecraft:NAME.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {

    public static final Item field_190931_a = item(new Item(), "air", "air", "Air", 64);
    public static final Item field_151045_i = item(new Item(), "diamond", "diamond", "Diamond", 64);
    public static final Item field_151042_j = item(new Item(), "iron_ingot", "ingotIron", "Iron Ingot", 64);
    public static final Item field_151043_k = item(new Item(), "gold_ingot", "ingotGold", "Gold Ingot", 64);
    /**
     * Swords are plain items in this stub, with no durability or attack damage, unlike Minecraft's
     * sword items.
     */
    public static final Item field_151040_l = item(new Item(), "iron_sword", "swordIron", "Iron Sword", 1);
    public static final Item field_151041_m = item(new Item(), "wooden_sword", "swordWood", "Wooden Sword", 1);
    public static final Item field_151052_q = item(new Item(), "stone_sword", "swordStone", "Stone Sword", 1);
    public static final Item field_151048_u = item(new Item(), "diamond_sword", "swordDiamond", "Diamond Sword", 1);
    public static final Item field_151010_B = item(new Item(), "golden_sword", "swordGold", "Golden Sword", 1);
    public static final Item field_151116_aA = item(new Item(), "leather", "leather", "Leather", 64);
    public static final Item field_151121_aF = item(new Item(), "paper", "paper", "Paper", 64);
    public static final Item field_151122_aG = item(new Item(), "book", "book", "Book", 64);
    public static final Item field_151079_bi = item(new Item(), "ender_pearl", "enderPearl", "Ender Pearl", 16);
    public static final Item field_151166_bC = item(new Item(), "emerald", "emerald", "Emerald", 64);
    public static final Item field_151134_bR = item(new ItemEnchantedBook(), "enchanted_book", "enchantedBook", "Enchanted Book", 1);
    public static final Item field_151057_cb = item(new Item(), "name_tag", "nameTag", "Name Tag", 64);

    private Items() {
    }

    /**
     * Registration and the English fallback name happen when this class first loads, not during
     * the game's bootstrap as in Minecraft.
     */
    private static Item item(Item item, String name, String key, String english, int stackSize) {
        item.func_77655_b(key).func_77625_d(stackSize).setRegistryName(new ResourceLocation("minecraft", name));
        I18n.addFallback("item." + key + ".name", english);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
