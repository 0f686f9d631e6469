/*
 * Ties a villager's live knowledge to ledger entries. fill copies the villager's current state
 * into an entry. log is the path the player triggers: it checks for slots left, makes sure a
 * request exists, fills and stores the entry, and reports the outcome. refreshIfLogged rewrites
 * the entry in every carried ledger that already lists the villager. All storage goes through
 * QuestLog, so writes land only where QuestLog is able to store them.
 */
package com.midezo.rlcraftvillagertomes.quest;

import com.midezo.rlcraftvillagertomes.Feedback;
import com.midezo.rlcraftvillagertomes.bounty.SlotRequests;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

/** Binds villagers to ledgers: logging one, and keeping logged entries fresh. */
public final class QuestBinding {

    private QuestBinding() {}

    /** The villager's display name as text-component JSON. */
    public static String storedName(EntityVillager villager) {
        // Stored as JSON so styling and translations are kept; QuestEntry parses it back and falls
        // back to literal text.
        return ITextComponent.Serializer.func_150696_a(villager.func_145748_c_());
    }

    /** Writes the villager's next slot, request, name, ward and position into its entry. */
    public static void fill(QuestEntry entry, EntityVillager villager, ITomeKnowledge know) {
        // This is the next slot to unlock. With 2 slots unlocked, the entry shows slot 3.
        entry.setSlot(SlotRequests.unlockedSlots(know) + 1);
        entry.setWanted(know.getRequest());
        entry.setName(storedName(villager));
        entry.setWard(know.getWard());
        // Floor rather than an int cast, so negative coordinates round down. -0.5 becomes -1, not 0.
        entry.setPosition(
                (int) Math.floor(villager.field_70165_t),
                (int) Math.floor(villager.field_70163_u),
                (int) Math.floor(villager.field_70161_v),
                villager.field_70170_p.field_73011_w.getDimension());
    }

    /** Each ledger the player carries that logs this villager gets its entry refreshed. */
    public static void refreshIfLogged(EntityPlayer player, EntityVillager villager, ITomeKnowledge know) {
        // Every slot is checked, so each carried ledger is refreshed; copies that share one id
        // rewrite the same shared list once per copy.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!QuestLog.isLog(stack)) {
                continue;
            }
            List<QuestEntry> entries = QuestLog.readEntries(stack);
            for (QuestEntry entry : entries) {
                // Matched by UUID, so a villager that was renamed or has moved is still found.
                if (entry.getVillager().equals(villager.func_110124_au())) {
                    fill(entry, villager, know);
                    // Only a ledger that lists the villager is written, and the inner loop stops
                    // at the first match because the list is already stored.
                    QuestLog.writeEntries(stack, entries);
                    break;
                }
            }
        }
    }

    /** Writes the villager into the ledger's list, or refreshes its entry there, and says so. */
    public static void log(EntityPlayer player, EntityVillager villager, ITomeKnowledge know, ItemStack ledger) {
        String name = villager.func_145748_c_().func_150260_c();
        // Checked before anything is written, so a villager with every slot sold is neither logged
        // nor refreshed.
        if (!SlotRequests.canUnlockMore(know)) {
            Feedback.notify(player, Feedback.WARN, name + " has no more slots to sell");
            return;
        }
        // Runs before fill, so the entry records a request rather than an empty list.
        SlotRequests.ensureRequest(villager, know);
        QuestEntry entry = QuestLog.find(ledger, villager.func_110124_au());
        boolean known = entry != null;
        if (!known) {
            entry = new QuestEntry(villager.func_110124_au());
        }
        fill(entry, villager, know);
        // Only a new villager can be refused: QuestLog.add replaces an existing entry whatever the
        // capacity.
        if (!QuestLog.add(ledger, entry)) {
            Feedback.notify(player, Feedback.BAD, "The ledger is full (" + QuestLog.capacity() + " villagers)");
            return;
        }
        // known was taken before the add, so it tells whether the villager was already listed.
        Feedback.notify(player, Feedback.GOOD, known ? "Updated " + name + " in the ledger" : "Logged " + name);
    }
}
