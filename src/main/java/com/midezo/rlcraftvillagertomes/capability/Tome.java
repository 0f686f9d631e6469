/*
 * An immutable pair of an enchantment id and a level, as the knowledge lists it and as Storage
 * saves each entry under id and lvl.
 */
package com.midezo.rlcraftvillagertomes.capability;

import net.minecraft.util.ResourceLocation;

/** One tome a villager knows: the enchantment's id and the level it holds. */
public final class Tome {

    private final ResourceLocation id;
    private final int level;

    public Tome(ResourceLocation id, int level) {
        this.id = id;
        this.level = level;
    }

    public ResourceLocation getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }
}
