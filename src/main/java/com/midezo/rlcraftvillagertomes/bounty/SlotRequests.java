/*
 * Keeps each villager's bounty for its next tome slot: it rolls a request from the configured
 * pool, takes items toward it and unlocks the slot once every line is met. Both delivery routes,
 * one held stack or the whole inventory, go through handOver, which copies the request, lets a
 * giver fill the copy, writes it back and then settles. ensureRequest rolls a request only when
 * none exists and the villager is below MAX_SLOTS. A reroll clears the request and rolls a new
 * one, for an item cost counted with the same filters as delivery.
 */
package com.midezo.rlcraftvillagertomes.bounty;

import com.midezo.rlcraftvillagertomes.Feedback;
import com.midezo.rlcraftvillagertomes.ModConfig;
import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.quest.QuestBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.ToIntFunction;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** Slot bounties: what a villager asks for its next slot, and handing it over. */
public final class SlotRequests {

    /** How near, squared, a villager must be for the key, the note and its reroll. */
    private static final double NEAR_SQ = 8.0D * 8.0D;

    private SlotRequests() {}

    public static int unlockedSlots(ITomeKnowledge know) {
        return know.getUnlockedSlots();
    }

    /** Unlocked slots that hold no tome yet. */
    public static int openSlots(ITomeKnowledge know) {
        // Clamped at 0, e.g. 2 unlocked slots with 3 tomes held gives 0, not -1.
        return Math.max(0, know.getUnlockedSlots() - know.count());
    }

    public static boolean canUnlockMore(ITomeKnowledge know) {
        return know.getUnlockedSlots() < ModConfig.MAX_SLOTS;
    }

    /** Rolls a request for the next slot when the villager can unlock more and wants nothing yet. */
    public static void ensureRequest(EntityVillager villager, ITomeKnowledge know) {
        // Both conditions matter: a villager at MAX_SLOTS keeps an empty request, and a request in
        // progress is never replaced here.
        if (canUnlockMore(know) && know.getRequest().isEmpty()) {
            know.setRequest(roll(villager.func_70681_au()));
        }
    }

    private static List<BountyItem> roll(Random random) {
        List<BountyItem> pool = new ArrayList<BountyItem>();
        for (String entry : ModConfig.REQUEST_POOL) {
            // Entries read as id,meta,count: a missing meta means any (-1), a missing count means
            // 1, and counts under 1 become 1. E.g. minecraft:book alone asks for one book of any
            // meta.
            String[] parts = entry.split(",");
            try {
                pool.add(new BountyItem(new ResourceLocation(parts[0].trim()),
                        parts.length > 1 ? Integer.parseInt(parts[1].trim()) : -1,
                        parts.length > 2 ? Math.max(1, Integer.parseInt(parts[2].trim())) : 1, 0));
            } catch (NumberFormatException malformed) {
                // A line that does not read is left out of the pool.
            }
        }
        List<BountyItem> picked = new ArrayList<BountyItem>();
        // Draws without replacement, so the request holds REQUEST_SIZE distinct entries, or the
        // whole pool if the pool is smaller. An empty pool yields an empty request, which settle
        // treats as nothing to unlock.
        while (!pool.isEmpty() && picked.size() < ModConfig.REQUEST_SIZE) {
            picked.add(pool.remove(random.nextInt(pool.size())));
        }
        return picked;
    }

    /** Enchanted and renamed stacks are never handed over from the inventory. */
    private static boolean deliverable(ItemStack stack) {
        return !stack.func_190926_b() && !stack.func_77948_v() && !stack.func_82837_s();
    }

    private static boolean accepts(BountyItem line, ItemStack stack) {
        // The line's item name is matched as a pattern against the stack's registry name, so a *
        // line accepts a whole class; the meta must match unless the line's meta is negative.
        return !stack.func_190926_b()
                && ItemPattern.matches(line.getItemName(), stack.func_77973_b().getRegistryName())
                && (line.getMeta() < 0 || line.getMeta() == stack.func_77952_i());
    }

    /** How many items the player carries that the line accepts. */
    public static int countDeliverable(EntityPlayer player, BountyItem line) {
        int count = 0;
        // Uses the same deliverable and accepts filters as giveFromInventory, so a count that
        // passes here can be taken in full.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (deliverable(stack) && accepts(line, stack)) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    /** Takes from the stack what the lines still need, recording it in the lines. */
    private static int give(List<BountyItem> lines, ItemStack stack) {
        int taken = 0;
        for (int i = 0; i < lines.size() && !stack.func_190926_b(); i++) {
            BountyItem line = lines.get(i);
            // Lines are filled in order from the one stack. E.g. 20 emeralds against a line
            // needing 16 with 10 delivered: n = 6, the stack drops to 14, and the loop goes on to
            // later lines with what is left.
            int n = Math.min(line.getRemaining(), stack.func_190916_E());
            if (n > 0 && accepts(line, stack)) {
                lines.set(i, line.withDelivered(n));
                stack.func_190918_g(n);
                taken += n;
            }
        }
        return taken;
    }

    private static int giveFromInventory(EntityPlayer player, List<BountyItem> lines) {
        int taken = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (deliverable(stack)) {
                taken += give(lines, stack);
            }
        }
        return taken;
    }

    /** A met request unlocks the slot, and the next request is rolled. */
    private static void settle(EntityVillager villager, ITomeKnowledge know) {
        // An empty request is never treated as met, so it cannot unlock a slot.
        if (know.getRequest().isEmpty()) {
            return;
        }
        for (BountyItem line : know.getRequest()) {
            if (!line.isSatisfied()) {
                return;
            }
        }
        // Unlock, clear, then roll: ensureRequest rolls only onto an empty request, and only if
        // the new slot count is still below MAX_SLOTS.
        know.unlockSlot();
        know.setRequest(Collections.<BountyItem>emptyList());
        ensureRequest(villager, know);
    }

    /** Hands over what the player carries toward the request; returns how many items were taken. */
    public static int deliverFromInventory(EntityPlayer player, EntityVillager villager, ITomeKnowledge know) {
        return handOver(villager, know, lines -> giveFromInventory(player, lines));
    }

    /** Hands over one stack in person, enchanted or renamed as it may be; returns how many items were taken. */
    public static int deliver(EntityVillager villager, ITomeKnowledge know, ItemStack stack) {
        return handOver(villager, know, lines -> give(lines, stack));
    }

    private static int handOver(EntityVillager villager, ITomeKnowledge know, ToIntFunction<List<BountyItem>> giver) {
        if (!canUnlockMore(know)) {
            return 0;
        }
        ensureRequest(villager, know);
        // A mutable copy lets the giver replace lines by index; the result is written back whole
        // before settle checks it.
        List<BountyItem> lines = new ArrayList<BountyItem>(know.getRequest());
        int taken = giver.applyAsInt(lines);
        know.setRequest(lines);
        settle(villager, know);
        return taken;
    }

    public static int rerollsLeft(ITomeKnowledge know) {
        return Math.max(0, ModConfig.MAX_REROLLS - know.getRerolls());
    }

    /** What a reroll costs, or null when it is free. */
    public static BountyItem rerollCost() {
        if (ModConfig.REROLL_COST_ITEM.isEmpty() || ModConfig.REROLL_COST_COUNT <= 0) {
            return null;
        }
        return new BountyItem(new ResourceLocation(ModConfig.REROLL_COST_ITEM), ModConfig.REROLL_COST_META,
                ModConfig.REROLL_COST_COUNT, 0);
    }

    /** The villager with this id when it is near the player, else null. */
    public static EntityVillager villagerNear(EntityPlayer player, int entityId) {
        Entity entity = player.field_70170_p.func_73045_a(entityId);
        // Null for any other entity, for one with field_70128_L set, and for one farther than
        // NEAR_SQ; callers pass that null on to get.
        return entity instanceof EntityVillager && !entity.field_70128_L
                && player.func_70068_e(entity) <= NEAR_SQ ? (EntityVillager) entity : null;
    }

    /** The note's Reroll button: a new request for the cost, while rerolls are left. */
    public static void reroll(EntityPlayerMP player, int entityId) {
        EntityVillager villager = villagerNear(player, entityId);
        ITomeKnowledge know = CapabilityTomeKnowledge.get(villager);
        // A null villager from villagerNear arrives here as null knowledge, so distance and a
        // missing capability share this message.
        if (know == null) {
            Feedback.notify(player, Feedback.WARN, "That villager is too far away");
            return;
        }
        if (!canUnlockMore(know) || know.getRequest().isEmpty()) {
            Feedback.notify(player, Feedback.WARN, "It has nothing to reroll");
            return;
        }
        if (rerollsLeft(know) <= 0) {
            Feedback.notify(player, Feedback.BAD, "No rerolls left on this villager");
            return;
        }
        BountyItem cost = rerollCost();
        // The full cost is checked before anything is taken, so a short inventory loses nothing;
        // when field_75098_d is set the cost is skipped.
        if (cost != null && !player.field_71075_bZ.field_75098_d) {
            if (countDeliverable(player, cost) < cost.getRequired()) {
                Feedback.notify(player, Feedback.BAD,
                        "A reroll costs " + cost.getRequired() + " " + cost.displayName());
                return;
            }
            // A fresh list around the cost line lets give record progress in it without touching
            // the caller's request.
            giveFromInventory(player, new ArrayList<BountyItem>(Collections.singletonList(cost)));
        }
        // Cleared first because ensureRequest rolls only onto an empty request; anything delivered
        // toward the old request is dropped.
        know.setRequest(Collections.<BountyItem>emptyList());
        ensureRequest(villager, know);
        know.setRerolls(know.getRerolls() + 1);
        QuestBinding.refreshIfLogged(player, villager, know);
        Feedback.scroll(player, villager, know, Feedback.GOOD, "Rerolled - it wants something new");
    }
}
