/*
 * Every ledger operation reads the whole list, changes it in memory and writes it all back through
 * writeEntries. That is the only place ids are issued and the older-form tag is dropped. Reading
 * works anywhere, but writing needs LedgerData.get() to return data; when it returns null, add,
 * remove, toggleFavorite and setBookmark quietly store nothing. The count in the stack is a
 * display cache, refreshed on each write and by sync.
 */
package com.midezo.rlcraftvillagertomes.quest;

import com.midezo.rlcraftvillagertomes.ModConfig;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * A ledger's list of villagers. The stack carries only its ledger id and a cached count; the
 * list itself sits in {@link LedgerData}, so copies with the same id share it. A ledger of the
 * older form keeps its list in the stack, and moves it into LedgerData on its first write.
 */
public final class QuestLog {

    private static final String TAG_ID = "LedgerId";
    private static final String TAG_COUNT = "Logged";
    /**
     * Older-form ledgers keep their list under this key, as a list of compounds.
     */
    private static final String TAG_LEGACY = "Entries";

    private QuestLog() {}

    public static boolean isLog(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() == ModContent.LEDGER;
    }

    public static boolean isLegacyLog(ItemStack stack) {
        // 9 is the NBT list type, so only a real list under the key marks the older form.
        return isLog(stack) && stack.func_77942_o() && stack.func_77978_p().func_150297_b(TAG_LEGACY, 9);
    }

    /** A copy of the older-form ledger with its list moved into LedgerData under a new id. */
    public static ItemStack convertLegacy(ItemStack stack) {
        // Works on a copy, so the stack passed in keeps its older form. readEntries reads the
        // copy's own list, and writeEntries then moves it into LedgerData and removes it from the
        // copy.
        ItemStack converted = stack.func_77946_l();
        writeEntries(converted, readEntries(converted));
        return converted;
    }

    /** The stack's ledger id, 0 before it has one. */
    public static int idOf(ItemStack stack) {
        // A missing key reads as 0, so a tag without an id also counts as having none.
        return stack.func_77942_o() ? stack.func_77978_p().func_74762_e(TAG_ID) : 0;
    }

    public static List<QuestEntry> readEntries(ItemStack stack) {
        return readEntries(stored(stack));
    }

    /** The list as stored: in the stack for the older form, else in LedgerData; empty when there is none. */
    private static NBTTagList stored(ItemStack stack) {
        if (isLegacyLog(stack)) {
            return stack.func_77978_p().func_150295_c(TAG_LEGACY, 10);
        }
        LedgerData data = LedgerData.get();
        // With no data, or no list stored for the id, an empty list stands in, so readers never
        // get null.
        NBTTagList list = data == null ? null : data.get(idOf(stack));
        return list == null ? new NBTTagList() : list;
    }

    /** Stores the list under the stack's ledger id, issuing one on the first write. */
    public static void writeEntries(ItemStack stack, List<QuestEntry> entries) {
        LedgerData data = LedgerData.get();
        if (data == null) {
            return;
        }
        NBTTagCompound tag = tagOf(stack);
        int id = tag.func_74762_e(TAG_ID);
        // Zero or below means no id yet; the new id is written into the stack before the list is
        // stored under it.
        if (id <= 0) {
            id = data.newId();
            tag.func_74768_a(TAG_ID, id);
        }
        data.put(id, toTag(entries));
        // Once this key is gone, isLegacyLog is false, and the stack is read from LedgerData from
        // then on.
        tag.func_82580_o(TAG_LEGACY);
        // Keeps the cached count in step with what was just stored.
        tag.func_74768_a(TAG_COUNT, entries.size());
    }

    public static List<QuestEntry> readEntries(NBTTagList list) {
        List<QuestEntry> entries = new ArrayList<QuestEntry>();
        for (int i = 0; i < list.func_74745_c(); i++) {
            // Entries are rebuilt from the tags on every read, so edits to returned entries change
            // nothing until they are written back.
            entries.add(QuestEntry.fromTag(list.func_150305_b(i)));
        }
        return entries;
    }

    public static NBTTagList toTag(List<QuestEntry> entries) {
        NBTTagList list = new NBTTagList();
        for (QuestEntry entry : entries) {
            list.func_74742_a(entry.toTag());
        }
        return list;
    }

    public static QuestEntry find(ItemStack stack, UUID villager) {
        for (QuestEntry entry : readEntries(stack)) {
            if (entry.getVillager().equals(villager)) {
                return entry;
            }
        }
        return null;
    }

    /** Writes the entry in place of the same villager's, or adds it; false when the ledger is full. */
    public static boolean add(ItemStack stack, QuestEntry entry) {
        List<QuestEntry> entries = readEntries(stack);
        int at = -1;
        for (int i = 0; i < entries.size(); i++) {
            // The loop does not stop at a match, so if a villager appears twice, the last copy is
            // the one replaced.
            if (entries.get(i).getVillager().equals(entry.getVillager())) {
                at = i;
            }
        }
        if (at >= 0) {
            entries.set(at, entry);
        } else if (!unlimited() && entries.size() >= capacity()) {
            return false;
        } else {
            entries.add(entry);
        }
        writeEntries(stack, entries);
        return true;
    }

    public static void remove(ItemStack stack, UUID villager) {
        List<QuestEntry> entries = readEntries(stack);
        for (Iterator<QuestEntry> it = entries.iterator(); it.hasNext(); ) {
            if (it.next().getVillager().equals(villager)) {
                it.remove();
            }
        }
        // Written even when nothing matched, which also gives an id-less ledger its id.
        writeEntries(stack, entries);
    }

    /** A new favorite goes after the others; favoriting again clears it. */
    public static void toggleFavorite(ItemStack stack, UUID villager) {
        List<QuestEntry> entries = readEntries(stack);
        long last = 0L;
        for (QuestEntry entry : entries) {
            // The highest rank in use: with favourites 1 and 3, a new favourite gets 4. Clearing
            // one leaves a gap, which is harmless because only the order is used.
            last = Math.max(last, entry.getFavorite());
        }
        for (QuestEntry entry : entries) {
            if (entry.getVillager().equals(villager)) {
                // A set rank goes back to 0; an unset one is placed after all the others.
                entry.setFavorite(entry.getFavorite() > 0L ? 0L : last + 1L);
            }
        }
        writeEntries(stack, entries);
    }

    /** The bookmarked villager's id, or "" for none. */
    public static String getBookmark(ItemStack stack) {
        LedgerData data = LedgerData.get();
        // With no data, the result is the same as no bookmark.
        return data == null ? "" : data.getBookmark(idOf(stack));
    }

    /** Bookmarks the villager; null clears the bookmark. */
    public static void setBookmark(ItemStack stack, UUID villager) {
        LedgerData data = LedgerData.get();
        if (data == null) {
            return;
        }
        // Makes sure the bookmark is stored under a real id rather than under 0.
        ensureId(stack);
        data.setBookmark(idOf(stack), villager == null ? null : villager.toString());
    }

    /** Gives a ledger without an id its id, moving an older-form list into LedgerData; a no-op off the server. */
    public static void ensureId(ItemStack stack) {
        if (idOf(stack) <= 0) {
            writeEntries(stack, readEntries(stack));
        }
    }

    public static int capacity() {
        return ModConfig.LEDGER_CAPACITY;
    }

    public static boolean unlimited() {
        // A capacity of zero or below removes the limit.
        return capacity() <= 0;
    }

    /** Copies the shared list's count into the stack for its tooltip. */
    public static void sync(ItemStack stack) {
        int count = stored(stack).func_74745_c();
        // Writes only when the value changes; a ledger with no tag and no list reads 0 both ways,
        // so it is never given an empty tag.
        if (count != cachedCount(stack)) {
            tagOf(stack).func_74768_a(TAG_COUNT, count);
        }
    }

    private static NBTTagCompound tagOf(ItemStack stack) {
        if (!stack.func_77942_o()) {
            // Created on demand, so writes never meet a null tag.
            stack.func_77982_d(new NBTTagCompound());
        }
        return stack.func_77978_p();
    }

    public static int cachedCount(ItemStack stack) {
        return stack.func_77942_o() ? stack.func_77978_p().func_74762_e(TAG_COUNT) : 0;
    }
}
