// Stand-in for Minecraft 1.12.2 (not the game): NBT tag type 9, a list whose elements share one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    /** Appends the tag; a tag of another type than the list's is refused, as the game does. */
    public void func_74742_a(NBTBase tag) {
        if (tag.func_74732_a() == 0) {
            return;
        }
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            return;
        }
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    /** The compound at i, or an empty compound when i is out of range or the list holds another type. */
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tags.get(i).func_74732_a() == 10) {
            return (NBTTagCompound) tags.get(i);
        }
        return new NBTTagCompound();
    }

    public int func_150303_d() {
        return tagType;
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tags) {
            copy.tags.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tagType);
        out.writeInt(tags.size());
        for (NBTBase tag : tags) {
            tag.write(out);
        }
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        // No byte count is charged while reading here, unlike the game, whose read also takes a
        // size tracker and throws once a tag's data passes its limit.
        checkDepth(depth);
        tags.clear();
        tagType = in.readByte();
        int n = in.readInt();
        if (tagType == 0 && n > 0) {
            throw new IOException("Missing type on a non-empty list");
        }
        for (int i = 0; i < n; i++) {
            NBTBase tag = create(tagType);
            tag.read(in, depth + 1);
            tags.add(tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && tagType == ((NBTTagList) o).tagType && tags.equals(((NBTTagList) o).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
