// Stand-in for Minecraft 1.12.2 + Forge (not the game): all states of a block, one shared object per combination of values.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.Rotation;

public class BlockStateContainer {
    private final Block block;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states =
            new HashMap<Map<IProperty<?>, Comparable<?>>, StateImplementation>();
    private final StateImplementation base;

    /**
     * Names and value counts go unchecked here, unlike vanilla, which throws for a badly named
     * property or one with fewer than two values. Properties also keep the order they were given
     * in rather than being sorted by name, which shows in toString.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
        combos.add(new LinkedHashMap<IProperty<?>, Comparable<?>>());
        for (IProperty<?> property : properties) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
            for (Map<IProperty<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> more = new LinkedHashMap<IProperty<?>, Comparable<?>>(combo);
                    more.put(property, value);
                    next.add(more);
                }
            }
            combos = next;
        }
        for (Map<IProperty<?>, Comparable<?>> combo : combos) {
            states.put(combo, new StateImplementation(this, Collections.unmodifiableMap(combo)));
        }
        this.base = states.get(combos.get(0));
    }

    public IBlockState func_177621_b() {
        return base;
    }

    static final class StateImplementation implements IBlockState {
        private final BlockStateContainer container;
        private final Map<IProperty<?>, Comparable<?>> values;

        StateImplementation(BlockStateContainer container, Map<IProperty<?>, Comparable<?>> values) {
            this.container = container;
            this.values = values;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
            }
            return (T) values.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
            }
            if (!property.func_177700_c().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
            }
            Map<IProperty<?>, Comparable<?>> changed = new LinkedHashMap<IProperty<?>, Comparable<?>>(values);
            changed.put(property, value);
            return container.states.get(changed);
        }

        @Override
        public Block func_177230_c() {
            return container.block;
        }

        @Override
        public IBlockState func_185907_a(Rotation rotation) {
            return container.block.func_185499_a(this, rotation);
        }

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder(String.valueOf(container.block.getRegistryName()));
            if (!values.isEmpty()) {
                s.append('[');
                String sep = "";
                for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
                    s.append(sep).append(e.getKey().func_177701_a()).append('=').append(String.valueOf(e.getValue()).toLowerCase());
                    sep = ",";
                }
                s.append(']');
            }
            return s.toString();
        }
    }
}
