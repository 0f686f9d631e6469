// Stand-in for Minecraft 1.12.2 + Forge (not the game): the WorldSavedData of a server, by name (kept in memory).
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<String, WorldSavedData>();

    /** The data stored under this name, or null; the stand-in has no save files to load from. */
    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData data = loaded.get(name);
        // Data of another class gives null here; the game returns whatever is stored under the
        // name.
        return clazz.isInstance(data) ? data : null;
    }

    public void func_75745_a(String name, WorldSavedData data) {
        loaded.put(name, data);
    }
}
