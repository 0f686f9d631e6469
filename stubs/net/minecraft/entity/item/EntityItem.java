// Stand-in for Minecraft 1.12.2 (not the game): an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.stack = stack;
        this.field_70130_N = 0.25F;
        this.field_70131_O = 0.25F;
        func_70107_b(x, y, z);
    }

    /**
     * Empty in this stub; Minecraft sets a pickup delay of 10 ticks.
     */
    public void func_174869_p() {
    }

    public ItemStack func_92059_d() {
        return stack;
    }
}
