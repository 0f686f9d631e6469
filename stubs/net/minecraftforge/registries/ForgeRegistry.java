// Stand-in for Forge 1.12.2 (not Forge): a registry in registration order, with numeric ids.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Class<V> superType;
    private final Map<ResourceLocation, V> names = new LinkedHashMap<ResourceLocation, V>();
    private final Map<Integer, V> byId = new HashMap<Integer, V>();
    private final Map<V, Integer> ids = new HashMap<V, Integer>();

    public ForgeRegistry(Class<V> superType) {
        this.superType = superType;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    /** Takes the lowest free id. */
    @Override
    public void register(V value) {
        int id = 0;
        while (byId.containsKey(id)) {
            id++;
        }
        register(id, value);
    }

    /** Stand-in: registers under a fixed id, as the vanilla entries keep theirs. */
    public synchronized void register(int id, V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) {
            throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
        }
        if (names.containsKey(name)) {
            throw new IllegalArgumentException("The name " + name + " has been registered twice, for "
                    + names.get(name) + " and " + value);
        }
        if (ids.containsKey(value)) {
            throw new IllegalArgumentException("The object " + value + " has been registered twice");
        }
        if (byId.containsKey(id)) {
            throw new IllegalArgumentException("The id " + id + " is taken in " + superType.getSimpleName());
        }
        names.put(name, value);
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // An unknown key gives null even for blocks and items, whereas Forge's registries with a
        // default entry (air) return that entry instead.
        return names.get(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(names.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        // Iterates in registration order, whereas Forge's registry iterates by ascending id.
        return Collections.unmodifiableCollection(names.values()).iterator();
    }

    /** -1 when the value is not registered. */
    public int getID(V value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    public V getValue(int id) {
        return byId.get(id);
    }
}
