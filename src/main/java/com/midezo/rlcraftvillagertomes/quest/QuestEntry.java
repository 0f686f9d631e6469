/*
 * A plain record of one logged villager, keyed by its UUID, which is final and is the only field
 * that lookups compare. QuestBinding fills the fields through setters. toTag and fromTag are the
 * only stored form, so their key names must stay the same, or saved ledgers lose those fields.
 * setFavorite is package-private, so only code in this package changes the favourite order.
 */
package com.midezo.rlcraftvillagertomes.quest;

import com.midezo.rlcraftvillagertomes.bounty.BountyItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/** One logged villager: its name, where it was, its next slot, ward and what it wants. */
public final class QuestEntry {

    /**
     * Set once in the constructor and compared with equals in every lookup.
     */
    private final UUID villager;
    /**
     * Holds the text-component JSON from QuestBinding.storedName, or plain text.
     */
    private String name = "";
    private int x;
    private int y;
    private int z;
    private int dimension;
    private int slot;
    private int ward;
    /** 0 is no favorite; favorites sort lowest first. */
    private long favorite;
    private List<BountyItem> wanted = new ArrayList<BountyItem>();

    public QuestEntry(UUID villager) {
        this.villager = villager;
    }

    public UUID getVillager() {
        return villager;
    }

    /** The stored name's JSON, read literally when it does not parse. */
    public ITextComponent getNameComponent() {
        try {
            // The parser may throw or return null on input it cannot read; both cases end in the
            // literal fallback below.
            ITextComponent parsed = ITextComponent.Serializer.func_150699_a(name);
            if (parsed != null) {
                return parsed;
            }
        } catch (RuntimeException notJson) {
            // Read literally below.
        }
        return new TextComponentString(name);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getDimension() {
        return dimension;
    }

    public int getSlot() {
        return slot;
    }

    public int getWard() {
        return ward;
    }

    public long getFavorite() {
        return favorite;
    }

    public List<BountyItem> getWanted() {
        return wanted;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setWanted(List<BountyItem> wanted) {
        // Copied so that later changes to the villager's request list do not alter the entry.
        this.wanted = new ArrayList<BountyItem>(wanted);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWard(int ward) {
        this.ward = ward;
    }

    void setFavorite(long favorite) {
        this.favorite = favorite;
    }

    public void setPosition(int x, int y, int z, int dimension) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
    }

    public NBTTagCompound toTag() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_186854_a("Villager", villager);
        tag.func_74778_a("Name", name);
        tag.func_74768_a("X", x);
        tag.func_74768_a("Y", y);
        tag.func_74768_a("Z", z);
        tag.func_74768_a("Dim", dimension);
        tag.func_74768_a("Slot", slot);
        tag.func_74768_a("Ward", ward);
        tag.func_74772_a("Fav", favorite);
        tag.func_74782_a("Wanted", BountyItem.toList(wanted));
        return tag;
    }

    public static QuestEntry fromTag(NBTTagCompound tag) {
        // The UUID is rebuilt from the tag; any other key that is missing reads as its NBT
        // default.
        QuestEntry entry = new QuestEntry(tag.func_186857_a("Villager"));
        entry.name = tag.func_74779_i("Name");
        entry.setPosition(tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"), tag.func_74762_e("Dim"));
        entry.slot = tag.func_74762_e("Slot");
        entry.ward = tag.func_74762_e("Ward");
        entry.favorite = tag.func_74763_f("Fav");
        // 10 asks for compound elements; a list of any other type reads as empty.
        entry.wanted = BountyItem.fromList(tag.func_150295_c("Wanted", 10));
        return entry;
    }
}
