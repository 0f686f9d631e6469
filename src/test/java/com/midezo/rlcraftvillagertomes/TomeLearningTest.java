/*
 * End-to-end tests of how players deal with villagers. Each test gets a fresh world and villager
 * through Host.boot, whose config reload also undoes any ModConfig field an earlier test changed.
 * Tests act as a player would, by sneak-clicking with an item or pressing the bounty key, and then
 * check both the villager's knowledge and the text the game showed. The numbers asserted follow
 * the default config: one unlocked slot, and a 60% chance against a 95% cap at that slot.
 */
package com.midezo.rlcraftvillagertomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.bounty.BountyItem;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.client.BountyKey;
import com.midezo.rlcraftvillagertomes.client.GuiBountyNote;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;
import com.midezo.rlcraftvillagertomes.quest.QuestEntry;
import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TomeLearningTest {

    /**
     * Vanilla registry ids used to match the learned tome and the bounty item.
     */
    private static final ResourceLocation SHARPNESS = new ResourceLocation("minecraft", "sharpness");
    private static final ResourceLocation EMERALD = new ResourceLocation("minecraft", "emerald");

    private Minecraft mc;
    private EntityVillager villager;
    private ITomeKnowledge know;

    /**
     * Runs before each test, so no test sees another test's villager, ledger data or settings.
     */
    @BeforeEach
    void boot() {
        mc = Host.boot();
        villager = Host.villager();
        know = Host.know(villager);
    }

    private static ItemStack book(String id, int level) {
        // A vanilla enchanted book holding one enchantment at the given level.
        return ItemEnchantedBook.func_92111_a(new EnchantmentData(
                ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(id)), level));
    }

    @Test
    void sneakClickWithLedgerLogsTheVillagerUntilFull() {
        ItemStack ledger = new ItemStack(ModContent.LEDGER);
        // A cancelled event shows that the ledger took the click.
        assertTrue(Host.sneakClick(villager, ledger).isCanceled());
        List<QuestEntry> entries = QuestLog.readEntries(ledger);
        assertEquals(1, entries.size());
        QuestEntry entry = entries.get(0);
        assertEquals(villager.func_110124_au(), entry.getVillager());
        assertEquals("Villager", entry.getNameComponent().func_150260_c());
        // One slot is unlocked, so the entry records slot 2 as the next one to sell.
        assertEquals(2, entry.getSlot());
        assertEquals(know.getRequest().size(), entry.getWanted().size());
        assertEquals((int) Math.floor(villager.field_70165_t), entry.getX());
        assertTrue(Host.actionBar().contains("Logged Villager"));

        List<String> tooltip = new ArrayList<String>();
        ModContent.LEDGER.func_77624_a(ledger, null, tooltip, null);
        assertTrue(tooltip.get(0).endsWith("1 villager logged"));
        // The id is issued by the first write during logging, so the tooltip is read after that.
        assertTrue(tooltip.get(1).contains("Ledger #" + QuestLog.idOf(ledger)));

        // With capacity 1 and one villager already logged, a second, new villager is refused and
        // the list stays at one.
        ModConfig.LEDGER_CAPACITY = 1;
        Host.sneakClick(Host.villager(), ledger);
        assertEquals(1, QuestLog.readEntries(ledger).size());
        assertTrue(Host.actionBar().contains("The ledger is full"));
    }

    @Test
    void bountyKeyOpensTheNoteAndANewerNoteReplacesIt() throws Exception {
        // The bounty key is bound to code 48, and that code is then marked pressed through the
        // game's own key handling.
        BountyKey.KEY.func_151462_b(48);
        // The villager is put under the crosshair before the key press is handled.
        mc.field_71476_x = new RayTraceResult(villager);
        net.minecraft.client.settings.KeyBinding.func_74507_a(48);
        // The end-of-tick client event is where the pressed key is read and the note opened.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        GuiBountyNote note = (GuiBountyNote) mc.field_71462_r;
        String shown = Host.drawn();
        assertTrue(shown.contains("Villager"));
        assertTrue(shown.contains("Wants for slot 2 - 1 free"));
        // 60% at the first slot, against the 95% cap.
        assertTrue(shown.contains("Success 60% of 95% max"));
        assertTrue(shown.contains("Reroll"));
        assertTrue(shown.contains("have 0"));

        // A 10% pity for Sharpness is added directly, so the refreshed note shows 60 + 10 = 70.
        know.addPityBonus(SHARPNESS, 10.0F);
        TomeLearningHandler.showBounty(Host.player(), villager.func_145782_y());
        // The open note is reused rather than replaced by a second screen.
        assertSame(note, mc.field_71462_r);
        assertTrue(Host.drawn().contains("Sharpness +10% = 70%"));

        // Pressing the bounty key again while the note is open closes it.
        Host.key(48, 'b');
        Host.drawn();
        assertEquals(null, mc.field_71462_r);
    }

    @Test
    void sneakClickWithWantedItemsHandsThemOverAndUnlocksTheSlot() {
        // A fixed request lets the hand-in be checked exactly: 5 emeralds held, 3 taken, 2 left.
        know.setRequest(Arrays.asList(new BountyItem(EMERALD, 0, 3, 0)));
        ItemStack emeralds = new ItemStack(Items.field_151166_bC, 5);
        // A custom name checks that the message uses the stack's display name.
        emeralds.func_151001_c("Named");
        Host.sneakClick(villager, emeralds);
        assertEquals(2, emeralds.func_190916_E());
        assertEquals(2, know.getUnlockedSlots());
        // Unlocking slot 2 also sets a new request for slot 3.
        assertFalse(know.getRequest().isEmpty());
        String shown = Host.drawn();
        assertTrue(shown.contains("Took 3 Named - slot 2 unlocked"));
        assertTrue(shown.contains("Wants for slot 3"));

        // The request pool is limited to these two entries; the new villager then takes all 10
        // paper held.
        ModConfig.REQUEST_POOL = new String[] {"minecraft:paper,0,32", "minecraft:leather,0,16"};
        ItemStack paper = new ItemStack(Items.field_151121_aF, 10);
        Host.sneakClick(Host.villager(), paper);
        assertTrue(paper.func_190926_b());
        assertTrue(Host.drawn().contains("Took 10 Paper"));
    }

    @Test
    void sneakClickWithBookTeachesTheTome() {
        // With chance turned off, teaching always succeeds, so the outcome is certain.
        ModConfig.ENABLE_CHANCE = false;
        ItemStack book = book("minecraft:sharpness", 3);
        Host.sneakClick(villager, book);
        assertEquals(3, know.getHighestLevel(SHARPNESS));
        // The single book is used up on success.
        assertTrue(book.func_190926_b());
        assertTrue(Host.drawn().contains("Learned Sharpness 3"));

        EntityVillager other = Host.villager();
        // An empty main-hand pass comes first, as in the game, before the off-hand pass that
        // carries the book.
        Host.sneakClick(other, ItemStack.field_190927_a);
        Host.sneakClick(other, EnumHand.OFF_HAND, book("minecraft:sharpness", 1));
        // Level 1 shows that the off-hand book was the one used.
        assertEquals(1, Host.know(other).getHighestLevel(SHARPNESS));
    }

    @Test
    void teachingIsRefusedWithoutAFreeSlotOrForAKnownTome() {
        // Sharpness 3 fills the villager's only slot, so a new tome has no room.
        know.add(SHARPNESS, 3);
        ItemStack book = book("minecraft:efficiency", 1);
        Host.sneakClick(villager, book);
        assertFalse(know.knows(new ResourceLocation("minecraft", "efficiency")));
        // A refused book stays in the hand.
        assertEquals(1, book.func_190916_E());
        assertTrue(Host.drawn().contains("No free slot"));

        // A second slot makes room, so only the level check can refuse the Sharpness 2 book.
        know.unlockSlot();
        ItemStack lower = book("minecraft:sharpness", 2);
        Host.sneakClick(villager, lower);
        assertEquals(1, lower.func_190916_E());
        // Still one tome: nothing new was learned, and Sharpness 3 was kept rather than lowered.
        assertEquals(1, know.count());
        assertTrue(Host.drawn().contains("It already knows Sharpness 2"));
    }

    @Test
    void withChanceOnAFailureBanksChanceAndPityAndASuccessClearsThem() {
        // With both the base and the minimum chance at 0, this attempt fails.
        ModConfig.BASE_CHANCE = 0.0F;
        ModConfig.MIN_CHANCE = 0.0F;
        Host.sneakClick(villager, book("minecraft:sharpness", 1));
        assertFalse(know.knows(SHARPNESS));
        // A failure adds the configured amounts to the villager's banked chance and to this tome's
        // pity.
        assertEquals(ModConfig.BANK_ON_FAIL, know.getBankedChance());
        assertEquals(ModConfig.PITY_ON_FAIL, know.getPityBonus(SHARPNESS));
        assertTrue(Host.drawn().contains("Failed to learn"));

        // A base and a cap of 100 make the second attempt succeed.
        ModConfig.BASE_CHANCE = 100.0F;
        ModConfig.MAX_CHANCE = 100.0F;
        Host.sneakClick(villager, book("minecraft:sharpness", 1));
        assertTrue(know.knows(SHARPNESS));
        // Success resets the bank and this tome's pity to zero.
        assertEquals(0.0F, know.getBankedChance());
        assertEquals(0.0F, know.getPityBonus(SHARPNESS));
    }
}
