/*
 * Routes a sneaking player's click on a villager with something in hand. The click is cancelled,
 * and on the side where field_72995_K is false the held item picks the action. A quest log binds
 * the villager, Items.field_151134_bR teaches its first stored enchantment as a tome against the
 * configured chance, and any other stack goes to SlotRequests.deliver toward the slot bounty.
 * Every outcome is reported through Feedback.scroll, which showBounty also uses for the bounty
 * key.
 */
package com.midezo.rlcraftvillagertomes;

import com.midezo.rlcraftvillagertomes.bounty.BountyNote;
import com.midezo.rlcraftvillagertomes.bounty.SlotRequests;
import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.quest.QuestBinding;
import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Sneak-clicking a villager: a ledger logs it, an enchanted book teaches it a tome, anything else
 * is handed over toward its bounty. The bounty key shows its note.
 */
@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes")
public final class TomeLearningHandler {

    private TomeLearningHandler() {}

    /** The bounty key: the note of the villager with this id, when it is near the player. */
    public static void showBounty(EntityPlayer player, int entityId) {
        // An id that villagerNear rejects gives null here, which get turns into null knowledge, so
        // the key then does nothing.
        EntityVillager villager = SlotRequests.villagerNear(player, entityId);
        ITomeKnowledge know = CapabilityTomeKnowledge.get(villager);
        if (know != null) {
            Feedback.scroll(player, villager, know, Feedback.GOOD, null);
        }
    }

    /** An empty hand is left to trading, and a ward to WardEvents, which cancels the click first. */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack held = event.getItemStack();
        if (held.func_190926_b() || !(event.getTarget() instanceof EntityVillager)
                || !event.getEntityPlayer().func_70093_af()) {
            return;
        }
        // Cancelled before the side check, so both sides stop the usual interaction, while the
        // work itself runs only past that check.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        if (event.getWorld().field_72995_K) {
            return;
        }
        EntityPlayer player = event.getEntityPlayer();
        EntityVillager villager = (EntityVillager) event.getTarget();
        ITomeKnowledge know = CapabilityTomeKnowledge.get(villager);
        if (know == null) {
            return;
        }
        if (QuestLog.isLog(held)) {
            QuestBinding.log(player, villager, know, held);
        } else if (held.func_77973_b() == Items.field_151134_bR) {
            teach(player, villager, know, held);
        } else {
            handOver(player, villager, know, held);
        }
    }

    private static void teach(EntityPlayer player, EntityVillager villager, ITomeKnowledge know, ItemStack book) {
        Map<Enchantment, Integer> stored = EnchantmentHelper.func_82781_a(book);
        if (stored.isEmpty()) {
            return;
        }
        // Only the first stored enchantment counts; a book holding several teaches just that one,
        // in the map's iteration order.
        Map.Entry<Enchantment, Integer> first = stored.entrySet().iterator().next();
        ResourceLocation tome = first.getKey().getRegistryName();
        int level = first.getValue();
        String name = BountyNote.plainName(first.getKey()) + " " + level;
        // The slot check comes before the known check, so a full villager reports no free slot
        // even for a tome it already has.
        if (SlotRequests.openSlots(know) <= 0) {
            Feedback.scroll(player, villager, know, Feedback.WARN, "No free slot - deliver its bounty first");
            return;
        }
        if (know.has(tome, level)) {
            Feedback.scroll(player, villager, know, Feedback.WARN, "It already knows " + name);
            return;
        }
        // With chance off, every try succeeds. Otherwise nextFloat() * 100 lies in [0, 100), so a
        // chance of 55 succeeds about 55 times in 100 and a chance of 0 never does. unlockedSlots,
        // not the number of tomes held, sets the slot penalty.
        boolean learned = !ModConfig.ENABLE_CHANCE || villager.func_70681_au().nextFloat() * 100.0F
                < ModConfig.getTotalChance(SlotRequests.unlockedSlots(know), know.getPityBonus(tome),
                        know.getBankedChance());
        // The book is used up on failure as well as on success; it is kept only when field_75098_d
        // is set.
        if (!player.field_71075_bZ.field_75098_d) {
            book.func_190918_g(1);
        }
        if (learned) {
            know.add(tome, level);
            know.clearBankedChance();
            know.clearPity(tome);
            Feedback.scroll(player, villager, know, Feedback.GOOD, "Learned " + name);
        } else {
            // With defaults and one slot the chance is 60; after one failure it is 60 + 10 pity +
            // 5 banked = 75, then 90, then min(95, 105) = 95. Banked chance helps every tome,
            // while pity helps only this one.
            know.addBankedChance(ModConfig.BANK_ON_FAIL);
            know.addPityBonus(tome, ModConfig.PITY_ON_FAIL);
            Feedback.scroll(player, villager, know, Feedback.BAD, "Failed to learn " + name + " - it will do better next time");
        }
    }

    private static void handOver(EntityPlayer player, EntityVillager villager, ITomeKnowledge know, ItemStack held) {
        // Read before deliver, which shrinks this very stack.
        String item = held.func_82833_r();
        // Compared after delivery to tell whether the hand-over completed the bounty and unlocked
        // a slot.
        int before = SlotRequests.unlockedSlots(know);
        int taken = SlotRequests.deliver(villager, know, held);
        // Zero also covers a villager already at MAX_SLOTS and a stack that no line accepts.
        if (taken <= 0) {
            Feedback.scroll(player, villager, know, Feedback.WARN, "It does not want " + item);
            return;
        }
        QuestBinding.refreshIfLogged(player, villager, know);
        Feedback.scroll(player, villager, know, Feedback.GOOD, "Took " + taken + " " + item
                + (SlotRequests.unlockedSlots(know) > before ? " - slot " + SlotRequests.unlockedSlots(know) + " unlocked" : ""));
    }
}
