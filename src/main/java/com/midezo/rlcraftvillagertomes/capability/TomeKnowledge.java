/*
 * Holds one villager's learning state in plain fields and maps, with no checks beyond null
 * defaults: tome levels, per-tome pity bonuses, one banked chance, the unlocked slot count, ward,
 * rerolls and the current bounty request. A reader that misses a key gets 0 rather than null, so
 * callers never need to test for absence first. Both maps are LinkedHashMaps, so view() and
 * pityView() list tomes in first-insertion order, and putting an existing key again keeps its
 * place.
 */
package com.midezo.rlcraftvillagertomes.capability;

import com.midezo.rlcraftvillagertomes.bounty.BountyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** A villager's tomes, banked chance, pity and bounty state; a new villager has one unlocked slot. */
public class TomeKnowledge implements ITomeKnowledge {

    /**
     * Highest level per tome; a key that is present counts as known, whatever its value.
     */
    private final Map<ResourceLocation, Integer> tomes = new LinkedHashMap<ResourceLocation, Integer>();
    private final Map<ResourceLocation, Float> pity = new LinkedHashMap<ResourceLocation, Float>();
    private float banked;
    private int unlockedSlots = 1;
    private int ward;
    private int rerolls;
    /**
     * setRequest replaces this with a copy, but getRequest hands out the live list, so changes
     * made through it change the villager's request.
     */
    private List<BountyItem> request = new ArrayList<BountyItem>();

    @Override
    public int getHighestLevel(ResourceLocation tome) {
        Integer level = tomes.get(tome);
        return level == null ? 0 : level;
    }

    @Override
    public boolean knows(ResourceLocation tome) {
        return tomes.containsKey(tome);
    }

    @Override
    public boolean has(ResourceLocation tome, int level) {
        // The knows check matters for levels of 0 or below: an unknown tome reads as level 0, so
        // without it has(tome, 0) would be true.
        return knows(tome) && getHighestLevel(tome) >= level;
    }

    @Override
    public void add(ResourceLocation tome, int level) {
        // Never lowers a level: adding level 2 when 3 is known keeps 3. setOnly below stores the
        // level as given, so it can lower one.
        tomes.put(tome, Math.max(level, getHighestLevel(tome)));
    }

    @Override
    public void setOnly(ResourceLocation tome, int level) {
        tomes.put(tome, level);
    }

    @Override
    public void forget(ResourceLocation tome) {
        tomes.remove(tome);
    }

    @Override
    public void clear() {
        tomes.clear();
    }

    @Override
    public int count() {
        return tomes.size();
    }

    @Override
    public List<Tome> view() {
        // Builds a new list of snapshots on each call, so changing the list does not touch the
        // map.
        List<Tome> list = new ArrayList<Tome>();
        for (Map.Entry<ResourceLocation, Integer> e : tomes.entrySet()) {
            list.add(new Tome(e.getKey(), e.getValue()));
        }
        return list;
    }

    @Override
    public float getBankedChance() {
        return banked;
    }

    @Override
    public void addBankedChance(float delta) {
        // Nothing clamps the sum, so a negative delta can take it below zero.
        banked += delta;
    }

    @Override
    public void clearBankedChance() {
        banked = 0.0F;
    }

    @Override
    public float getPityBonus(ResourceLocation tome) {
        Float bonus = pity.get(tome);
        return bonus == null ? 0.0F : bonus;
    }

    @Override
    public void addPityBonus(ResourceLocation tome, float delta) {
        // Accumulates per tome: two adds of 5 give 10. clearPity removes the key, so the reader
        // falls back to 0.
        pity.put(tome, getPityBonus(tome) + delta);
    }

    @Override
    public void clearPity(ResourceLocation tome) {
        pity.remove(tome);
    }

    @Override
    public Map<ResourceLocation, Float> pityView() {
        // A read-only wrapper over the live map, so it shows later changes.
        return Collections.unmodifiableMap(pity);
    }

    @Override
    public int getUnlockedSlots() {
        return unlockedSlots;
    }

    @Override
    public int getWard() {
        return ward;
    }

    @Override
    public void setWard(int value) {
        ward = value;
    }

    @Override
    public int getRerolls() {
        return rerolls;
    }

    @Override
    public void setRerolls(int value) {
        rerolls = value;
    }

    @Override
    public void unlockSlot() {
        unlockedSlots++;
    }

    @Override
    public void setUnlockedSlots(int value) {
        unlockedSlots = value;
    }

    @Override
    public List<BountyItem> getRequest() {
        return request;
    }

    @Override
    public void setRequest(List<BountyItem> req) {
        request = new ArrayList<BountyItem>(req);
    }
}
