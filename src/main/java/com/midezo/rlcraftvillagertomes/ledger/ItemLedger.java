/*
 * An item with a stack size of one that opens its screen from the server on right-click and, while
 * in an inventory, syncs with the shared list about once a second. Because it declares itself a
 * container item, any recipe that consumes it hands back a one-count copy, so crafting never uses
 * up the ledger. The tooltip reads only QuestLog's cached count and the stack's id.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The village ledger. Copies carrying the same ledger id share one list,
 * which is kept through {@link QuestLog}.
 */
public class ItemLedger extends Item {

    public ItemLedger() {
        this.func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Opening happens only on the server; both sides return SUCCESS.
        if (!world.field_72995_K && player instanceof EntityPlayerMP) {
            LedgerActions.openHeld((EntityPlayerMP) player, hand);
        }
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        // The copy keeps the stack's NBT, so the returned item still carries the same ledger data.
        ItemStack kept = stack.func_77946_l();
        kept.func_190920_e(1);
        return kept;
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
        // sync about once a second, staggered per slot
        if (!world.field_72995_K && world.func_82737_E() % 20L == (slot % 20)) {
            QuestLog.sync(stack);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        // A cached count of zero shows the how-to hint in place of a count.
        int count = QuestLog.cachedCount(stack);
        tooltip.add(TextFormatting.GRAY + (count == 0
                ? "Sneak-click a villager to write it down"
                : count + (count == 1 ? " villager" : " villagers") + " logged"));
        int id = QuestLog.idOf(stack);
        // Ids of 0 or below are not shown.
        if (id > 0) {
            tooltip.add(TextFormatting.DARK_GRAY + "Ledger #" + id + " - copies share one list");
        }
        tooltip.add(TextFormatting.DARK_GRAY + "Craft with a book to make a copy");
    }
}
