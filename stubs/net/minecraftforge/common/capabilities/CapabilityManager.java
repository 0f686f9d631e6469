// Stand-in for Minecraft 1.12.2 + Forge (not the game): registers capabilities and fills the @CapabilityInject fields.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> registered = new HashMap<String, Capability<?>>();
    private final List<Field> waiting = new ArrayList<Field>();

    public synchronized <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (registered.containsKey(name)) {
            throw new IllegalArgumentException("Capability " + name + " is already registered");
        }
        Capability<T> cap = new Capability<T>(storage, factory);
        registered.put(name, cap);
        for (Field field : waiting) {
            if (field.getAnnotation(CapabilityInject.class).value().getName().equals(name)) {
                set(field, cap);
            }
        }
    }

    /** Stand-in for Forge's scan: the Loader hands over each static @CapabilityInject field it finds. */
    public synchronized void injectWhenRegistered(Field field) {
        waiting.add(field);
        Capability<?> cap = registered.get(field.getAnnotation(CapabilityInject.class).value().getName());
        if (cap != null) {
            set(field, cap);
        }
    }

    private static void set(Field field, Capability<?> cap) {
        try {
            field.setAccessible(true);
            // Forge also fills static final fields and skips non-static ones with a log; here a
            // final field gives RuntimeException and an instance field a NullPointerException.
            field.set(null, cap);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot inject capability into " + field, e);
        }
    }
}
