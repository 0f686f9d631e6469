/*
 * An immutable line of a bounty request: the item pattern, the meta, the count needed and the
 * count delivered. Progress is recorded by replacing a line with withDelivered rather than
 * changing it. Lines pass to and from NBT as one compound each, under the keys Item, Meta, Need
 * and Got.
 */
package com.midezo.rlcraftvillagertomes.bounty;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

/** One requested item of a bounty: which item, which meta (negative for any), how many, and how many came. */
public final class BountyItem {

    private final ResourceLocation itemName;
    private final int meta;
    private final int required;
    private final int delivered;

    public BountyItem(ResourceLocation itemName, int meta, int required, int delivered) {
        this.itemName = itemName;
        this.meta = meta;
        this.required = required;
        this.delivered = delivered;
    }

    public ResourceLocation getItemName() {
        return itemName;
    }

    public int getMeta() {
        return meta;
    }

    public int getRequired() {
        return required;
    }

    public int getDelivered() {
        return delivered;
    }

    /**
     * Goes negative if more than the required count was delivered, and isSatisfied still counts
     * that as met; a required count of 0 is met at once.
     */
    public int getRemaining() {
        return required - delivered;
    }

    public boolean isSatisfied() {
        return getRemaining() <= 0;
    }

    /** The same line with more delivered. */
    BountyItem withDelivered(int more) {
        return new BountyItem(itemName, meta, required, delivered + more);
    }

    /** The item's display name, or the id when no item stands for it. */
    public String displayName() {
        // The id may hold a * pattern, so ItemPattern picks one item to name it by; a negative
        // meta is shown as meta 0.
        Item item = ItemPattern.representative(itemName);
        return item == null ? itemName.toString() : new ItemStack(item, 1, meta < 0 ? 0 : meta).func_82833_r();
    }

    public NBTTagCompound toTag() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("Item", itemName.toString());
        tag.func_74768_a("Meta", meta);
        tag.func_74768_a("Need", required);
        tag.func_74768_a("Got", delivered);
        return tag;
    }

    public static BountyItem fromTag(NBTTagCompound tag) {
        return new BountyItem(new ResourceLocation(tag.func_74779_i("Item")), tag.func_74762_e("Meta"),
                tag.func_74762_e("Need"), tag.func_74762_e("Got"));
    }

    public static NBTTagList toList(List<BountyItem> items) {
        NBTTagList list = new NBTTagList();
        for (BountyItem item : items) {
            list.func_74742_a(item.toTag());
        }
        return list;
    }

    /** Lines with no item name are dropped. */
    public static List<BountyItem> fromList(NBTTagList list) {
        List<BountyItem> items = new ArrayList<BountyItem>();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            // Entries with an empty Item string are skipped, so a damaged entry shortens the
            // request rather than adding a line with no item.
            if (!tag.func_74779_i("Item").isEmpty()) {
                items.add(fromTag(tag));
            }
        }
        return items;
    }
}
