// Stand-in for Minecraft 1.12.2 + Forge (not the game): named data kept with a world in its MapStorage.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    /**
     * The name is dropped here; the game keeps it in mapName.
     */
    public WorldSavedData(String name) {
    }

    public abstract void func_76184_a(NBTTagCompound nbt);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);

    /** Marks the data for saving: the stand-in keeps it in memory, so nothing to do. */
    public void func_76185_a() {
    }
}
