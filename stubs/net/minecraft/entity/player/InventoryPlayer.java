// Stand-in for Minecraft 1.12.2 (not the game): a player's 36 main slots, 4 armour slots and off hand.
package net.minecraft.entity.player;

import java.util.Objects;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;

    public int func_70302_i_() {
        return 41;
    }

    /** Slots 0-35 main, 36-39 armour, 40 off hand. */
    public ItemStack func_70301_a(int index) {
        if (index < 0 || index >= 41) {
            return ItemStack.field_190927_a;
        }
        return index < 36 ? field_70462_a.get(index) : index < 40 ? field_70460_b.get(index - 36) : field_184439_c.get(0);
    }

    public void func_70299_a(int index, ItemStack stack) {
        if (index < 36) {
            field_70462_a.set(index, stack);
        } else if (index < 40) {
            field_70460_b.set(index - 36, stack);
        } else if (index == 40) {
            field_184439_c.set(0, stack);
        }
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    /**
     * Tops up stacks of the same item, meta and tag (held slot, off hand, then the rest), then
     * fills empty main slots. The given stack shrinks by what went in; true when all of it did.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int max = stack.func_77976_d();
        int[] order = new int[37];
        order[0] = field_70461_c;
        order[1] = 40;
        for (int i = 0, n = 2; i < 36; i++) {
            if (i != field_70461_c) {
                order[n++] = i;
            }
        }
        for (int slot : order) {
            ItemStack have = func_70301_a(slot);
            if (!have.func_190926_b() && have.func_77973_b() == stack.func_77973_b()
                    && have.func_77952_i() == stack.func_77952_i()
                    && Objects.equals(have.func_77978_p(), stack.func_77978_p()) && have.func_190916_E() < max) {
                int moved = Math.min(max - have.func_190916_E(), stack.func_190916_E());
                have.func_190917_f(moved);
                stack.func_190918_g(moved);
                if (stack.func_190926_b()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < 36; i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                ItemStack put = stack.func_77946_l();
                put.func_190920_e(Math.min(max, stack.func_190916_E()));
                field_70462_a.set(i, put);
                stack.func_190918_g(put.func_190916_E());
                if (stack.func_190926_b()) {
                    return true;
                }
            }
        }
        // Nothing here checks field_75098_d. In Minecraft, a leftover stack of a creative-mode
        // player is emptied, and the call returns true.
        return false;
    }
}
