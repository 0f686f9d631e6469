// Stand-in for Minecraft 1.12.2 (not the game): the numeric NBT tags (types 1 to 6), readable as any number type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTPrimitive extends NBTBase {

    private final byte type;
    private Number data;

    /** Type 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double. */
    NBTPrimitive(byte type, Number data) {
        this.type = type;
        this.data = data;
    }

    Number number() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return type;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTPrimitive(type, data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        switch (type) {
            case 1: out.writeByte(data.byteValue()); break;
            case 2: out.writeShort(data.shortValue()); break;
            case 3: out.writeInt(data.intValue()); break;
            case 4: out.writeLong(data.longValue()); break;
            case 5: out.writeFloat(data.floatValue()); break;
            default: out.writeDouble(data.doubleValue()); break;
        }
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        switch (type) {
            case 1: data = in.readByte(); break;
            case 2: data = in.readShort(); break;
            case 3: data = in.readInt(); break;
            case 4: data = in.readLong(); break;
            case 5: data = in.readFloat(); break;
            default: data = in.readDouble(); break;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares with Number.equals, so NaN equals NaN and 0.0 differs from -0.0. Minecraft's
        // float and double tags compare with ==.
        return o instanceof NBTPrimitive && ((NBTPrimitive) o).type == type && ((NBTPrimitive) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode() * 31 + type;
    }
}
