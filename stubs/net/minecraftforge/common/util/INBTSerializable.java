// Stand-in for Minecraft 1.12.2 + Forge (not the game): something that saves itself to an NBT tag and reads it back.
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

public interface INBTSerializable<T extends NBTBase> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
