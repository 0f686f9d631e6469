// Stand-in for Forge 1.12.2 (not Forge): a registry of entries by name.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.util.ResourceLocation;

/**
 * Forge's interface also declares containsKey, getValues and more.
 */
public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {

    Class<V> getRegistrySuperType();

    void register(V value);

    /** Null when nothing is registered under the key. */
    V getValue(ResourceLocation key);

    Set<ResourceLocation> getKeys();
}
