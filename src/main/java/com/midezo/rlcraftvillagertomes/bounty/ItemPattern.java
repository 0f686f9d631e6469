package com.midezo.rlcraftvillagertomes.bounty;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Wildcard item names. A {@code *} in a name makes it match a class of items,
 * e.g. {@code minecraft:*_sword}; each {@code *} matches any run of lowercase
 * letters, digits and {@code _ . / -}.
 */
public final class ItemPattern {

    private static final Map<String, Pattern> COMPILED = new HashMap<String, Pattern>();
    /**
     * Both caches are keyed by the name string and never cleared, so items registered after a
     * lookup are not seen.
     */
    private static final Map<String, Item> REPRESENTATIVE = new HashMap<String, Item>();

    private ItemPattern() {}

    public static boolean isPattern(ResourceLocation name) {
        return name != null && name.toString().indexOf('*') >= 0;
    }

    public static boolean matches(ResourceLocation name, ResourceLocation candidate) {
        if (name == null || candidate == null) return false;
        if (!isPattern(name)) return name.equals(candidate);
        // matches() needs the whole id to fit, so "*_sword" does not match a substring.
        return compile(name).matcher(candidate.toString()).matches();
    }

    /**
     * An item the name means: the item itself for a concrete name, and the
     * lexically first registry item a pattern matches (cached per pattern).
     */
    public static Item representative(ResourceLocation name) {
        if (name == null) return null;
        if (!isPattern(name))
            return ForgeRegistries.ITEMS.getValue(name);

        String key = name.toString();
        // containsKey, not a null check, so a pattern that matched nothing is cached as null and
        // not scanned again.
        if (REPRESENTATIVE.containsKey(key))
            return REPRESENTATIVE.get(key);

        Item best = null;
        String bestName = null;
        for (Item candidate : ForgeRegistries.ITEMS) {
            ResourceLocation id = candidate.getRegistryName();
            if (id == null || !matches(name, id)) continue;
            // Picking the smallest id makes the result independent of registry order:
            // "minecraft:diamond_sword" beats "minecraft:iron_sword".
            if (bestName == null || id.toString().compareTo(bestName) < 0) {
                best = candidate;
                bestName = id.toString();
            }
        }
        REPRESENTATIVE.put(key, best);
        return best;
    }

    private static Pattern compile(ResourceLocation name) {
        String key = name.toString();
        Pattern p = COMPILED.get(key);
        if (p == null) {
            StringBuilder regex = new StringBuilder();
            // The -1 keeps trailing empty parts: "a:*" splits into "a:" and "", so the trailing
            // wildcard is kept.
            String[] parts = key.split("\\*", -1);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0)
                    regex.append("[a-z0-9_./-]*"); // '*' never crosses the namespace separator
                // Quoting makes the literal parts match as written, so "." is a dot, not any
                // character.
                regex.append(Pattern.quote(parts[i]));
            }
            p = Pattern.compile(regex.toString());
            COMPILED.put(key, p);
        }
        return p;
    }
}
