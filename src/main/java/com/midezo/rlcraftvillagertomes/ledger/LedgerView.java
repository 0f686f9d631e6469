/*
 * Carries a ledger between server and client as an NBT compound. In send, the server builds it
 * with entries already in display order and one loaded flag per entry, and toTag flattens it.
 * fromTag rebuilds it, and handle uses the rebuilt source, hand and pos to find the book again.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.quest.QuestEntry;
import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

/**
 * The server's answer: the log entries with their loaded flags, plus where the view came from
 * so the client can send its edits back to the same place.
 */
public final class LedgerView {

    public static final byte SOURCE_HAND = 0;
    public static final byte SOURCE_LECTERN = 1;

    public final byte source;
    public final EnumHand hand;
    public final BlockPos pos;
    public final List<QuestEntry> entries;
    public final boolean[] loaded;

    /** Configured slot count, or 0 when the log is unlimited. */
    public final int capacity;

    /** Bookmarked villager id, or an empty string. */
    public String bookmark = "";

    public LedgerView(byte source, EnumHand hand, BlockPos pos, List<QuestEntry> entries,
                      boolean[] loaded, int capacity) {
        this.source = source;
        this.hand = hand;
        this.pos = pos;
        this.entries = entries;
        this.loaded = loaded;
        this.capacity = capacity;
    }

    public boolean isLectern() {
        return this.source == SOURCE_LECTERN;
    }

    public NBTTagCompound toTag() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74774_a("source", this.source);
        // The hand is stored by its ordinal. fromTag maps 1 back to OFF_HAND and any other value
        // to MAIN_HAND.
        tag.func_74774_a("hand", (byte) this.hand.ordinal());
        tag.func_74772_a("pos", this.pos.func_177986_g());
        tag.func_74782_a("entries", QuestLog.toTag(this.entries));

        // Each flag becomes one byte, 1 for loaded and 0 otherwise.
        byte[] flags = new byte[this.loaded.length];
        for (int i = 0; i < this.loaded.length; i++) {
            flags[i] = (byte) (this.loaded[i] ? 1 : 0);
        }
        tag.func_74773_a("loaded", flags);
        tag.func_74768_a("capacity", this.capacity);
        tag.func_74778_a("bookmark", this.bookmark);
        return tag;
    }

    public static LedgerView fromTag(NBTTagCompound tag) {
        List<QuestEntry> entries = QuestLog.readEntries(tag.func_150295_c("entries", 10));
        byte[] flags = tag.func_74770_j("loaded");
        boolean[] loaded = new boolean[entries.size()];
        // Only as many flags as both arrays allow are copied, so extra entries stay not loaded and
        // extra flags are ignored. Example: 3 entries with 2 flags leave loaded[2] false.
        for (int i = 0; i < loaded.length && i < flags.length; i++) {
            loaded[i] = flags[i] != 0;
        }

        int handIndex = tag.func_74771_c("hand");
        EnumHand hand = handIndex == 1 ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
        LedgerView view = new LedgerView(tag.func_74771_c("source"), hand,
                BlockPos.func_177969_a(tag.func_74763_f("pos")), entries, loaded,
                tag.func_74762_e("capacity"));
        view.bookmark = tag.func_74779_i("bookmark");
        return view;
    }
}
