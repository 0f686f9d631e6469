// Stand-in for Minecraft 1.12.2 (not the game): base of the NBT tags, with their binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {

    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in, int depth) throws IOException;

    /** A fresh, empty tag of the given type id, for the binary reader. */
    static NBTBase create(byte id) throws IOException {
        switch (id) {
            case 1: case 2: case 3: case 4: case 5: case 6: return new NBTPrimitive(id, 0);
            case 7: return new NBTTagByteArray(new byte[0]);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            // Minecraft also has end (0), int-array (11) and long-array (12) tags; this stub
            // throws for them.
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }

    static void checkDepth(int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("NBT nested deeper than 512");
        }
    }
}
