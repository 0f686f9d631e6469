// Stand-in for Minecraft 1.12.2 (not the game): a crafting grid of width x height slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting {

    private final NonNullList<ItemStack> stacks;

    public InventoryCrafting(Container container, int width, int height) {
        this.stacks = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
    }

    public int func_70302_i_() {
        return stacks.size();
    }

    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a;
    }

    public void func_70299_a(int index, ItemStack stack) {
        // Minecraft also tells the container that the grid changed; this stub ignores the
        // container.
        stacks.set(index, stack);
    }
}
