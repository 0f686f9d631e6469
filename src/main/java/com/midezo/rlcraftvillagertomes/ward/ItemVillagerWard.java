/*
 * Defines the ward item: it stacks to 16, always shows the enchantment glint, and its tooltip
 * tells players to sneak-click a villager and change protection from the trade screen.
 */
package com.midezo.rlcraftvillagertomes.ward;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemVillagerWard extends Item {

    public ItemVillagerWard() {
        // Caps a stack at 16 wards.
        this.func_77625_d(16);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack stack) {
        // Returning true draws the enchanted glint on every ward stack.
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add(TextFormatting.GRAY + "Sneak-click a villager to ward it for good.");
        tooltip.add(TextFormatting.GRAY + "Switch what can hurt it from its trade screen.");
    }
}
