package com.midezo.rlcraftvillagertomes;

import net.minecraft.nbt.NBTTagCompound;

/** Server-safe behaviour; the client subclass overrides what it must render. */
public class CommonProxy {
    /**
     * Every method here is a no-op, so server code can call them on any side without checking
     * which one it is on.
     */
    public void preInit() {
    }

    /** Show the ledger view (client only). */
    public void showLedger(NBTTagCompound view) {
    }

    /** Show a toned status line from serialized text (client only). */
    public void showNotice(byte tone, String json) {
    }

    /** Show a villager's bounty note (client only). */
    public void showNote(NBTTagCompound note) {
    }

    /** Show the ward state of an entity (client only). */
    public void showWard(int entityId, int mode) {
    }
}
