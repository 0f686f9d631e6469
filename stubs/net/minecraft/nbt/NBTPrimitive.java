// Stand-in for Minecraft 1.12.2 (not the game): the numeric NBT tags, readable as any number type.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {

    abstract Number number();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NBTPrimitive) o).number().equals(number());
    }

    @Override
    public int hashCode() {
        return number().hashCode() * 31 + func_74732_a();
    }
}
