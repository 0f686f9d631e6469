/*
 * A shapeless copy recipe. Matching and crafting both rely on ledgerIn, which scans the grid once
 * and accepts only exactly one ledger, exactly one plain book and nothing else. Crafting first
 * makes sure the ledger has an id, then copies the whole stack, tag included, and sets its count
 * to one.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * A ledger and a book crafted together give a copy carrying the same ledger id, so both share one
 * list; the original stays in the grid as the ledger's container item.
 */
public class LedgerCopyRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    /** The grid's ledger when it holds exactly one ledger and one book, else the empty stack. */
    private static ItemStack ledgerIn(InventoryCrafting grid) {
        ItemStack ledger = ItemStack.field_190927_a;
        int books = 0;
        for (int i = 0; i < grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            if (stack.func_190926_b()) {
                continue;
            }
            // Only the first ledger is taken. A second ledger fails the empty test, is not a book,
            // and so ends the scan with the empty stack.
            if (QuestLog.isLog(stack) && ledger.func_190926_b()) {
                ledger = stack;
            } else if (stack.func_77973_b() == Items.field_151122_aG) {
                books++;
            } else {
                return ItemStack.field_190927_a;
            }
        }
        // Zero books or two books fail here, even when a ledger is present.
        return books == 1 ? ledger : ItemStack.field_190927_a;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        return !ledgerIn(grid).func_190926_b();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack ledger = ledgerIn(grid);
        // A new or older-form ledger gets its id on the server first, so the copy carries it too.
        QuestLog.ensureId(ledger);
        // Copying the stack carries the id tag, and that tag is what ties the copy to the same
        // stored list.
        ItemStack copy = ledger.func_77946_l();
        copy.func_190920_e(1);
        return copy;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // The two ingredients need only two cells, so any grid of 1x2 or larger fits.
        return width * height >= 2;
    }

    @Override
    public ItemStack func_77571_b() {
        // A bare ledger stands in for the output in displays; the actual result is built in the
        // crafting method above.
        return new ItemStack(ModContent.LEDGER);
    }
}
