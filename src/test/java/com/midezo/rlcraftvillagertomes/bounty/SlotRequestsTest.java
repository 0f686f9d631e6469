/*
 * Drives the bounty request rules through a booted Host: delivering carried stacks against a
 * villager's request from a ledger on a lectern, rerolling the request from the bounty screen, and
 * matching stacks by item pattern and meta. boot() gives each test a fresh player, villager and
 * that villager's ITomeKnowledge. The tests then call LedgerActions, TomeLearningHandler or
 * SlotRequests and read back the knowledge and the text that Host.drawn() returns. Stacks are
 * placed with give() and the test keeps the same references, so their counts show what was taken.
 */
package com.midezo.rlcraftvillagertomes.bounty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.ModConfig;
import com.midezo.rlcraftvillagertomes.TomeLearningHandler;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;
import com.midezo.rlcraftvillagertomes.ledger.LedgerActions;
import com.midezo.rlcraftvillagertomes.ledger.LedgerView;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;
import com.midezo.rlcraftvillagertomes.ledger.TileLedgerLectern;
import com.midezo.rlcraftvillagertomes.quest.QuestEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.ForgeHooksClient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SlotRequestsTest {

    /**
     * Item names used in requests. A BountyItem takes name, meta, required count and delivered
     * count in that order, and meta -1 accepts any meta.
     */
    private static final ResourceLocation EMERALD = new ResourceLocation("minecraft", "emerald");
    private static final ResourceLocation PAPER = new ResourceLocation("minecraft", "paper");

    private EntityPlayerMP player;
    private EntityVillager villager;
    private ITomeKnowledge know;

    @BeforeEach
    void boot() {
        Host.boot();
        player = Host.player();
        villager = Host.villager();
        know = Host.know(villager);
    }

    /**
     * Pre-incremented by give(), so the first stack lands in slot 1. JUnit builds a new instance
     * per test, so the count starts at 0 again each time.
     */
    private int slot;

    /** Puts the stack itself in the next inventory slot, so the test sees what is taken from it. */
    private void give(ItemStack stack) {
        player.field_71071_by.func_70299_a(++slot, stack);
    }

    @Test
    void deliverOnTheLecternHandsOverWhatThePlayerCarries() {
        // Emeralds at meta 0 with 3 required and paper at any meta with 2 required, nothing
        // delivered yet.
        know.setRequest(Arrays.asList(new BountyItem(EMERALD, 0, 3, 0), new BountyItem(PAPER, -1, 2, 0)));
        ItemStack ledger = new ItemStack(ModContent.LEDGER);
        Host.sneakClick(villager, ledger);
        BlockPos pos = new BlockPos(player.field_70165_t + 2, player.field_70163_u, player.field_70161_v);
        // A ledger lectern two blocks along x holds the logged ledger, so a lectern-sourced action
        // finds a book at pos.
        Host.world().func_180501_a(pos, ModContent.LEDGER_LECTERN.func_176223_P(), 3);
        ((TileLedgerLectern) Host.world().func_175625_s(pos)).setBook(ledger);
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        ItemStack emeralds = new ItemStack(Items.field_151166_bC, 5);
        ItemStack named = new ItemStack(Items.field_151121_aF, 1);
        named.func_151001_c("Letter");
        give(emeralds);
        give(named);
        give(new ItemStack(Items.field_151121_aF, 1));
        LedgerView where = new LedgerView(LedgerView.SOURCE_LECTERN, EnumHand.MAIN_HAND, pos,
                new ArrayList<QuestEntry>(), new boolean[0], 0);
        LedgerNetwork.ActionMessage deliver = new LedgerNetwork.ActionMessage(where.toTag(),
                LedgerNetwork.ACTION_DELIVER, villager.func_110124_au());

        // Traced: 5 emeralds against 3 required leaves 2. The paper named Letter is skipped and
        // the plain paper gives 1 of 2, so the request is unfinished and the slot count reads 1.
        LedgerActions.handle(player, deliver);
        assertEquals(2, emeralds.func_190916_E());
        assertEquals(1, named.func_190916_E());
        assertEquals(1, know.getRequest().get(1).getDelivered());
        assertEquals(1, know.getUnlockedSlots());

        // The second plain paper completes the last line. That unlocks a second slot and replaces
        // the request with REQUEST_SIZE fresh lines at 0 delivered.
        give(new ItemStack(Items.field_151121_aF, 1));
        LedgerActions.handle(player, deliver);
        assertEquals(2, know.getUnlockedSlots());
        assertEquals(ModConfig.REQUEST_SIZE, know.getRequest().size());
        assertEquals(0, know.getRequest().get(0).getDelivered());

        know.setRequest(Arrays.asList(new BountyItem(new ResourceLocation("minecraft", "diamond"), 0, 1, 0)));
        LedgerActions.handle(player, deliver);
        assertTrue(Host.drawn().contains("You are not carrying anything"));
    }

    @Test
    void rerollFromTheNoteRollsANewRequestForItsCost() throws Exception {
        give(new ItemStack(Items.field_151166_bC, 4));
        TomeLearningHandler.showBounty(player, villager.func_145782_y());
        Thread.sleep(100);
        ForgeHooksClient.drawScreen(Minecraft.func_71410_x().field_71462_r, 0, 0, 0);
        int[] button = Host.at("Reroll");
        Host.click(button[0] + 1, button[1] + 1);
        // The first click, after the screen is drawn by ForgeHooksClient, leaves the reroll count
        // at 0. The click that counts comes after the screen is shown again and drawn through
        // Host.drawn().
        assertEquals(0, know.getRerolls());

        Minecraft.func_71410_x().func_147108_a(null);
        TomeLearningHandler.showBounty(player, villager.func_145782_y());
        Host.drawn();
        button = Host.at("Reroll");
        Host.click(button[0] + 1, button[1] + 1);
        assertEquals(1, know.getRerolls());
        // The cost was taken from the inventory: none of the four emeralds is left to count, and
        // the new request is full size.
        assertEquals(0, SlotRequests.countDeliverable(player, SlotRequests.rerollCost()));
        assertEquals(ModConfig.REQUEST_SIZE, know.getRequest().size());
        assertTrue(Host.drawn().contains("Rerolled - it wants something new"));
    }

    @Test
    void rerollIsRefusedWithoutItsCostOrRerollsLeft() throws Exception {
        TomeLearningHandler.showBounty(player, villager.func_145782_y());
        // Three emeralds are one short of the cost of 4, so the reroll is refused and no count is
        // spent.
        give(new ItemStack(Items.field_151166_bC, 3));
        SlotRequests.reroll(player, villager.func_145782_y());
        assertEquals(0, know.getRerolls());
        assertTrue(Host.drawn().contains("A reroll costs 4"));
        int[] button = Host.at("Reroll");

        // With rerolls at MAX_REROLLS the click is refused even with field_75098_d set, and the
        // count stays at the cap.
        know.setRerolls(ModConfig.MAX_REROLLS);
        player.field_71075_bZ.field_75098_d = true;
        Host.click(button[0] + 1, button[1] + 1);
        assertEquals(ModConfig.MAX_REROLLS, know.getRerolls());
        assertTrue(Host.drawn().contains("No rerolls left"));
    }

    @Test
    void patternsAndMetaDecideWhatCountsAndEnchantedOrNamedStacksStay() {
        // Five stacks: a Sharpness sword, a second sword item, a plain sword, 2 emeralds at meta 1
        // and 3 at meta 0.
        ItemStack enchanted = new ItemStack(Items.field_151040_l);
        enchanted.func_77966_a(net.minecraftforge.fml.common.registry.ForgeRegistries.ENCHANTMENTS
                .getValue(new ResourceLocation("minecraft", "sharpness")), 1);
        give(enchanted);
        give(new ItemStack(Items.field_151048_u));
        give(new ItemStack(Items.field_151040_l));
        give(new ItemStack(Items.field_151166_bC, 2, 1));
        give(new ItemStack(Items.field_151166_bC, 3));
        // The pattern counts the two unenchanted swords and skips the enchanted one, while
        // *_sworde finds nothing, so the pattern must match the whole name. Meta 0 counts only the
        // 3 emeralds; meta -1 counts all 5.
        assertEquals(2, SlotRequests.countDeliverable(player, new BountyItem(new ResourceLocation("minecraft:*_sword"), -1, 1, 0)));
        assertEquals(0, SlotRequests.countDeliverable(player, new BountyItem(new ResourceLocation("minecraft:*_sworde"), -1, 1, 0)));
        assertEquals(3, SlotRequests.countDeliverable(player, new BountyItem(EMERALD, 0, 1, 0)));
        assertEquals(5, SlotRequests.countDeliverable(player, new BountyItem(EMERALD, -1, 1, 0)));
        assertEquals("Diamond Sword", new BountyItem(new ResourceLocation("minecraft:*_sword"), -1, 1, 0).displayName());

        know.setRequest(Arrays.asList(new BountyItem(new ResourceLocation("minecraft:*_sword"), -1, 3, 0)));
        // Delivery takes the 2 plain swords toward 3 required and leaves 1 remaining. The
        // enchanted stack stays in place, and with the request unfinished the slot count stays 1.
        assertEquals(2, SlotRequests.deliverFromInventory(player, villager, know));
        assertEquals(1, know.getRequest().get(0).getRemaining());
        assertFalse(enchanted.func_190926_b());
        assertEquals(1, know.getUnlockedSlots());

        know.setRequest(Collections.<BountyItem>emptyList());
        // With an empty request and MAX_SLOTS at 1, which the unlocked count already reaches,
        // ensureRequest rolls nothing.
        ModConfig.MAX_SLOTS = 1;
        SlotRequests.ensureRequest(villager, know);
        assertTrue(know.getRequest().isEmpty());
    }
}
