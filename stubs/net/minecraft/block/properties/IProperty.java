// Stand-in for Minecraft 1.12.2 + Forge (not the game): a named block state property with its allowed values.
package net.minecraft.block.properties;

import java.util.Collection;

/**
 * Lacks the value class, value parsing and per-value naming found in vanilla's interface.
 */
public interface IProperty<T extends Comparable<T>> {
    String func_177701_a();

    Collection<T> func_177700_c();
}
