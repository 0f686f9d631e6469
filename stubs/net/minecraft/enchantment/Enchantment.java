// Stand-in for Minecraft 1.12.2 (not the game): an enchantment kind; the vanilla ones keep their ids and keys.
package net.minecraft.enchantment;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {

    static {
        // id, registry name, translation key, English name
        Object[][] vanilla = {
                {0, "protection", "protect.all", "Protection"},
                {16, "sharpness", "damage.all", "Sharpness"},
                {32, "efficiency", "digging", "Efficiency"},
                {34, "unbreaking", "durability", "Unbreaking"},
                {35, "fortune", "lootBonusDigger", "Fortune"},
                {70, "mending", "mending", "Mending"}};
        // Only these six are registered here; Minecraft registers every vanilla enchantment.
        for (Object[] v : vanilla) {
            Enchantment e = new Enchantment((String) v[2]);
            e.setRegistryName(new ResourceLocation("minecraft", (String) v[1]));
            I18n.addFallback(e.func_77320_a(), (String) v[3]);
            registry().register((Integer) v[0], e);
        }
    }

    private final String name;

    /** Stand-in constructor: the translation key without "enchantment.". */
    public Enchantment(String name) {
        this.name = name;
    }

    private static ForgeRegistry<Enchantment> registry() {
        return (ForgeRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS;
    }

    @Nullable
    public static Enchantment func_185262_c(int id) {
        return registry().getValue(id);
    }

    public static int func_185258_b(Enchantment enchantment) {
        return registry().getID(enchantment);
    }

    public String func_77320_a() {
        return "enchantment." + name;
    }
}
