/*
 * Keeps per-world ledger entry lists and bookmark strings keyed by integer ledger id, saved in the
 * overworld's map storage under NAME. Callers obtain the single instance through get(). newId, put
 * and setBookmark change state and mark it dirty so the next world save writes it. Saving writes
 * one compound per ledger with its id, its entries and an optional bookmark. Loading rebuilds the
 * maps and moves nextId past the highest stored id.
 */
package com.midezo.rlcraftvillagertomes.quest;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * World-stored store of all ledger entries and their villager bookmarks, keyed by ledger id.
 */
public class LedgerData extends WorldSavedData {

    public static final String NAME = "rlcraftvillagertomes_ledgers";

    private static final String TAG_NEXT = "next";
    private static final String TAG_LEDGERS = "ledgers";
    private static final String TAG_ID = "id";
    private static final String TAG_ENTRIES = "entries";
    private static final String TAG_BOOKMARK = "bookmark";

    /**
     * Starts at 1, so newId never returns 0.
     */
    private int nextId = 1;
    private final Map<Integer, NBTTagList> ledgers = new HashMap<>();
    private final Map<Integer, String> bookmarks = new HashMap<>();

    public LedgerData(String name) {
        super(name);
    }

    /** Returns the overworld-backed store, or null off the server side or while no server is active. */
    public static LedgerData get() {
        if (FMLCommonHandler.instance().getEffectiveSide() != Side.SERVER) {
            return null;
        }
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return null;
        }
        World world = server.func_71218_a(0);
        if (world == null) {
            return null;
        }
        MapStorage storage = world.func_175693_T();
        // Loads the saved instance by NAME if one exists. Otherwise it creates an instance and
        // registers it, so later calls get that same object.
        LedgerData data = (LedgerData) storage.func_75742_a(LedgerData.class, NAME);
        if (data == null) {
            data = new LedgerData(NAME);
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    /**
     * The counter is saved, so it is marked dirty; otherwise a reload could issue the
     * same id again.
     */
    public int newId() {
        int id = this.nextId++;
        func_76185_a();
        return id;
    }

    public NBTTagList get(int id) {
        // Returns null for an id that has no entries.
        return this.ledgers.get(id);
    }

    public void put(int id, NBTTagList entries) {
        this.ledgers.put(id, entries);
        // Keeps the counter ahead of ids stored directly. With nextId 3, put(5, ...) raises it to
        // 6, so newId will not hand out 5 again.
        if (id >= this.nextId) {
            this.nextId = id + 1;
        }
        func_76185_a();
    }

    public String getBookmark(int id) {
        String b = this.bookmarks.get(id);
        return b == null ? "" : b;
    }

    public void setBookmark(int id, String villager) {
        // A null or empty villager removes the bookmark, after which getBookmark returns "".
        if (villager == null || villager.isEmpty()) {
            this.bookmarks.remove(id);
        } else {
            this.bookmarks.put(id, villager);
        }
        func_76185_a();
    }

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        // A missing "next" tag reads as 0, which Math.max lifts to 1.
        this.nextId = Math.max(1, tag.func_74762_e(TAG_NEXT));
        this.ledgers.clear();
        // Only compound elements are read from the list.
        NBTTagList list = tag.func_150295_c(TAG_LEDGERS, 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound one = list.func_150305_b(i);
            int id = one.func_74762_e(TAG_ID);
            this.ledgers.put(id, one.func_150295_c(TAG_ENTRIES, 10));
            if (one.func_74764_b(TAG_BOOKMARK)) {
                this.bookmarks.put(id, one.func_74779_i(TAG_BOOKMARK));
            }
            if (id >= this.nextId) {
                this.nextId = id + 1;
            }
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound tag) {
        tag.func_74768_a(TAG_NEXT, this.nextId);
        NBTTagList list = new NBTTagList();
        // Iterates over the ledgers map only, so a bookmark whose id has no entry list is not
        // written. HashMap order makes the saved order unspecified.
        for (Map.Entry<Integer, NBTTagList> e : this.ledgers.entrySet()) {
            NBTTagCompound one = new NBTTagCompound();
            one.func_74768_a(TAG_ID, e.getKey());
            one.func_74782_a(TAG_ENTRIES, e.getValue());
            String bookmark = this.bookmarks.get(e.getKey());
            if (bookmark != null) {
                one.func_74778_a(TAG_BOOKMARK, bookmark);
            }
            list.func_74742_a(one);
        }
        tag.func_74782_a(TAG_LEDGERS, list);
        return tag;
    }

}
