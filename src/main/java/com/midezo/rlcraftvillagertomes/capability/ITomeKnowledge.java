/*
 * Declares a store of tome levels keyed by ResourceLocation, plus a banked float chance, per-tome
 * float pity bonuses, and bounty state made of unlocked slots, ward and reroll counts, and a list
 * of requested BountyItem.
 */
package com.midezo.rlcraftvillagertomes.capability;

import com.midezo.rlcraftvillagertomes.bounty.BountyItem;

import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public interface ITomeKnowledge {
    int getHighestLevel(ResourceLocation tome);
    boolean knows(ResourceLocation tome);
    boolean has(ResourceLocation tome, int level);
    void add(ResourceLocation tome, int level);
    void setOnly(ResourceLocation tome, int level);
    void forget(ResourceLocation tome);
    void clear();
    int count();
    List<Tome> view();

    // Banked training chance
    float getBankedChance();
    void addBankedChance(float delta);
    void clearBankedChance();

    // Pity bonus (per-tome)
    float getPityBonus(ResourceLocation tome);
    /**
     * Pity is tracked separately for each tome, unlike the single banked chance.
     */
    void addPityBonus(ResourceLocation tome, float delta);
    void clearPity(ResourceLocation tome);
    Map<ResourceLocation, Float> pityView();

    // Bounties
    int getUnlockedSlots();
    int getWard();
    void setWard(int value);
    int getRerolls();
    void setRerolls(int value);
    /**
     * Takes no argument, while setUnlockedSlots assigns the count directly.
     */
    void unlockSlot();
    void setUnlockedSlots(int value);

    List<BountyItem> getRequest();
    void setRequest(List<BountyItem> req);
}
