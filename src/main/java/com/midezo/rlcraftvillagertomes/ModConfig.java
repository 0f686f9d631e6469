/*
 * Holds the mod's tunable numbers as static fields and fills them from a Forge config file. load
 * must run before anything reads them; until then the initialisers are in force, and each one
 * doubles as the default written for a missing entry. getTotalChance turns these into a teaching
 * chance: a base that falls per held slot but never below MIN_CHANCE, plus pity and banked chance,
 * capped by a ceiling that itself falls per slot.
 */
package com.midezo.rlcraftvillagertomes;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** The mod's settings, read from its config file; chances are percents. */
public final class ModConfig {

    private static final String TEACHING = "teaching";
    private static final String BOUNTIES = "bounties";
    private static final String LEDGER = "ledger";

    public static boolean ENABLE_CHANCE = true;
    public static float BASE_CHANCE = 60.0F;
    public static float CHANCE_LOSS_PER_SLOT = 10.0F;
    public static float MIN_CHANCE = 10.0F;
    public static float MAX_CHANCE = 95.0F;
    public static float MAX_CHANCE_LOSS_PER_SLOT = 5.0F;
    public static float BANK_ON_FAIL = 5.0F;
    public static float PITY_ON_FAIL = 10.0F;

    public static int MAX_SLOTS = 5;
    public static int REQUEST_SIZE = 2;
    public static String[] REQUEST_POOL = {
            "minecraft:emerald,0,16", "minecraft:diamond,0,4", "minecraft:iron_ingot,0,24",
            "minecraft:gold_ingot,0,16", "minecraft:*_sword,-1,1", "minecraft:book,0,12",
            "minecraft:paper,0,32", "minecraft:leather,0,16", "minecraft:ender_pearl,0,4"};
    public static int MAX_REROLLS = 3;
    public static String REROLL_COST_ITEM = "minecraft:emerald";
    public static int REROLL_COST_META = 0;
    public static int REROLL_COST_COUNT = 4;

    public static int LEDGER_CAPACITY = 32;

    private ModConfig() {}

    /** Reads the file, writing it with the defaults where values are missing. */
    public static void load(File file) {
        Configuration c = new Configuration(file);
        c.load();
        // Each getter is passed the field's current value as its default, so a missing key takes
        // the initialiser above and is added to the file.
        ENABLE_CHANCE = c.getBoolean("enableChance", TEACHING, ENABLE_CHANCE,
                "Teaching a tome can fail; when off, a villager with a free slot always learns it.");
        BASE_CHANCE = c.getFloat("baseChance", TEACHING, BASE_CHANCE, 0, 100,
                "Percent chance to learn a tome while the villager holds one slot.");
        CHANCE_LOSS_PER_SLOT = c.getFloat("chanceLossPerSlot", TEACHING, CHANCE_LOSS_PER_SLOT, 0, 100,
                "Percent the base chance falls for each further slot the villager holds.");
        MIN_CHANCE = c.getFloat("minChance", TEACHING, MIN_CHANCE, 0, 100,
                "The base chance never falls below this percent.");
        MAX_CHANCE = c.getFloat("maxChance", TEACHING, MAX_CHANCE, 0, 100,
                "The highest chance, banked chance and pity included, while the villager holds one slot.");
        MAX_CHANCE_LOSS_PER_SLOT = c.getFloat("maxChanceLossPerSlot", TEACHING, MAX_CHANCE_LOSS_PER_SLOT, 0, 100,
                "Percent the highest chance falls for each further slot the villager holds.");
        BANK_ON_FAIL = c.getFloat("bankOnFail", TEACHING, BANK_ON_FAIL, 0, 100,
                "Percent banked on the villager after a failed try, added to every later try.");
        PITY_ON_FAIL = c.getFloat("pityOnFail", TEACHING, PITY_ON_FAIL, 0, 100,
                "Percent added to the failed tome's own pity, used when that tome is taught again.");
        MAX_SLOTS = c.getInt("maxSlots", BOUNTIES, MAX_SLOTS, 1, 64,
                "The most tome slots a villager can unlock; it starts with one.");
        REQUEST_SIZE = c.getInt("requestSize", BOUNTIES, REQUEST_SIZE, 1, 16,
                "How many different items a bounty asks for.");
        // Entries are split and parsed only when a bounty is rolled; SlotRequests.roll skips any
        // entry whose numbers do not parse.
        REQUEST_POOL = c.getStringList("requestPool", BOUNTIES, REQUEST_POOL,
                "Items a bounty can ask for, as id,meta,count; a meta of -1 takes any, and a * in the id"
                        + " matches a class of items, e.g. minecraft:*_sword.");
        MAX_REROLLS = c.getInt("maxRerolls", BOUNTIES, MAX_REROLLS, 0, 100,
                "How often a villager's bounty can be rerolled.");
        REROLL_COST_ITEM = c.getString("rerollCostItem", BOUNTIES, REROLL_COST_ITEM,
                "The item a reroll costs; empty for none.");
        REROLL_COST_META = c.getInt("rerollCostMeta", BOUNTIES, REROLL_COST_META, -1, 32767,
                "The meta of the reroll's cost item; -1 takes any.");
        REROLL_COST_COUNT = c.getInt("rerollCostCount", BOUNTIES, REROLL_COST_COUNT, 0, 64,
                "How many of the cost item a reroll takes; 0 makes rerolls free.");
        LEDGER_CAPACITY = c.getInt("capacity", LEDGER, LEDGER_CAPACITY, 0, 1024,
                "How many villagers one ledger can hold; 0 for no limit.");
        // Saved only when an entry was missing or changed, so an unchanged file is left as it is.
        if (c.hasChanged()) {
            c.save();
        }
    }

    /** The highest teaching chance for a villager holding this many slots. */
    public static float getMaxChance(int slots) {
        // With defaults, 3 slots gives 95 - 5 * 2 = 85, while 20 slots would give -5 and is
        // clamped to 0. Zero slots and one slot both count as no further slot.
        return Math.max(0.0F, MAX_CHANCE - MAX_CHANCE_LOSS_PER_SLOT * Math.max(0, slots - 1));
    }

    /** The teaching chance for a villager holding this many slots, with a tome's pity and the banked chance. */
    public static float getTotalChance(int slots, float bonus, float banked) {
        // The MIN_CHANCE floor applies before pity and bank are added; the cap applies after. With
        // defaults, 3 slots, pity 10 and banked 5: base = max(10, 60 - 20) = 40, the sum is 55,
        // the cap is 85, so the result is 55. At 7 slots the base is max(10, 0) = 10 and the cap
        // is 65. If MIN_CHANCE is above the cap, the cap wins.
        float base = Math.max(MIN_CHANCE, BASE_CHANCE - CHANCE_LOSS_PER_SLOT * Math.max(0, slots - 1));
        return Math.min(getMaxChance(slots), base + bonus + banked);
    }
}
