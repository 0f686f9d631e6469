// Stand-in for Minecraft 1.12.2 + Forge (not the game): shared base of the block state properties.
package net.minecraft.block.properties;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Equality is identity here; vanilla properties are equal when their name and value class match.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final List<T> values;

    protected PropertyHelper(String name, List<T> values) {
        this.name = name;
        this.values = Collections.unmodifiableList(values);
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<T> func_177700_c() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
