/*
 * A villager's bounty state travels from server to client as one snapshot. of reads the villager
 * and its ITomeKnowledge through SlotRequests, ModConfig and WardMode on the server. toTag writes
 * every field into an NBT compound, and fromTag reads the same keys back into a fresh note. Any
 * field added to one of the two tag methods must use the same key and type in the other. The
 * wanted and bonuses lists start empty and are only added to.
 */
package com.midezo.rlcraftvillagertomes.bounty;

import com.midezo.rlcraftvillagertomes.ModConfig;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.quest.QuestBinding;
import com.midezo.rlcraftvillagertomes.ward.WardMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Everything the ledger needs to render a villager's bounty, frozen into one
 * payload. Built on the server, shipped over the wire, rendered on the client.
 */
public final class BountyNote {

    /** Requested items and their delivery progress. */
    public final List<BountyItem> wanted = new ArrayList<BountyItem>();

    /**
     * The villager's stored name, taken from QuestBinding.
     */
    public String name;
    /**
     * One past the number of unlocked slots; with 2 slots unlocked the note shows slot 3.
     */
    public int slot;
    /** Open slots. */
    public int open;
    /** True once no further slot can be unlocked. */
    public boolean full;

    /** Chance figures, only filled when chance is enabled. */
    public boolean chance;
    public float total;
    public float max;
    public final List<Bonus> bonuses = new ArrayList<Bonus>();

    /** Active ward label, or "" for none. */
    public String ward = "";
    /** A banner line for the note, or "" for none. */
    public String banner = "";
    public byte bannerTone;

    /**
     * The villager's network entity id, copied into the payload.
     */
    public int entityId;
    /** Rerolls left; 0 when full or nothing is wanted. */
    public int rerollsLeft;

    /** Item asked for a reroll, or "" for none. */
    public String costItem = "";
    /**
     * costMeta and costCount stay 0 whenever costItem is "".
     */
    public int costMeta;
    public int costCount;

    /**
     * One banked enchantment bonus and the total chance that bonus would give at the current slot
     * count.
     */
    public static final class Bonus {
        public final String name;
        public final float bonus;
        public final float total;

        Bonus(String n, float b, float t) { name = n; bonus = b; total = t; }
    }

    /** Freeze {@code villager}'s request, banked bonuses and everything else. */
    public static BountyNote of(EntityVillager villager, ITomeKnowledge know) {
        BountyNote n = new BountyNote();
        n.name = QuestBinding.storedName(villager);

        // The unlocked count is read before the request is set up and is used for both slot and
        // every chance figure.
        int before = SlotRequests.unlockedSlots(know);
        // The slot this request opens.
        n.slot = before + 1;
        n.open = SlotRequests.openSlots(know);
        n.full = !SlotRequests.canUnlockMore(know);

        // A full villager has no request to show.
        if (!n.full) {
            // The request list is copied only after ensureRequest has run for this villager.
            SlotRequests.ensureRequest(villager, know);
            n.wanted.addAll(know.getRequest());
        }

        n.chance = ModConfig.ENABLE_CHANCE;
        if (n.chance) {
            float banked = know.getBankedChance();
            // The headline total uses a zero bonus, and each Bonus total below uses the same slot
            // count and banked chance with its own bonus. This keeps the two figures directly
            // comparable.
            n.total = ModConfig.getTotalChance(before, 0.0F, banked);
            n.max = ModConfig.getMaxChance(before);
            for (Map.Entry<ResourceLocation, Float> e
                    : know.pityView().entrySet()) {
                float b = e.getValue();
                // Only strictly positive pity entries become bonuses.
                if (b <= 0.0F) continue;
                Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(e.getKey());
                // An enchantment missing from the registry is listed under its raw resource
                // location text.
                String enchName = ench == null ? String.valueOf(e.getKey())
                        : plainName(ench);
                n.bonuses.add(new Bonus(enchName, b,
                        ModConfig.getTotalChance(before, b, banked)));
            }
        }

        n.entityId = villager.func_145782_y();
        // rerollsLeft keeps its default 0 for a full villager or an empty request.
        if (!n.full && !n.wanted.isEmpty())
            n.rerollsLeft = SlotRequests.rerollsLeft(know);

        // The cost is looked up only when the configured count is positive. A null cost leaves the
        // three cost fields at "" and 0.
        if (ModConfig.REROLL_COST_COUNT > 0) {
            BountyItem c = SlotRequests.rerollCost();
            if (c != null) {
                n.costItem = c.getItemName().toString();
                n.costMeta = c.getMeta();
                n.costCount = c.getRequired();
            }
        }

        // WardMode.NONE leaves ward as "", which the field treats as "none".
        WardMode ward = WardMode.of(know.getWard());
        if (ward != WardMode.NONE)
            n.ward = ward.getLabel();
        return n;
    }

    /** Translated enchantment name, falling back to the registry name. */
    public static String plainName(Enchantment ench) {
        // If I18n returns the key unchanged, no translation exists. An untranslated key therefore
        // falls back to the registry name.
        String key = ench.func_77320_a(); // translation key
        String localized = I18n.func_74838_a(key);
        // No translation known: the registry name is the next best name.
        return localized.equals(key) ? String.valueOf(ench.getRegistryName()) : localized;
    }

    /** Freeze into the wire tag. */
    public NBTTagCompound toTag() {
        NBTTagCompound t = new NBTTagCompound();
        t.func_74778_a("name", name);
        t.func_74768_a("slot", slot);
        t.func_74768_a("open", open);
        t.func_74757_a("full", full);

        // Each requested item is written with its name, meta, required and delivered counts under
        // short keys that fromTag reads back.
        NBTTagList w = new NBTTagList();
        for (BountyItem b : wanted) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74778_a("item", b.getItemName().toString());
            c.func_74768_a("m", b.getMeta());
            c.func_74768_a("need", b.getRequired());
            c.func_74768_a("got", b.getDelivered());
            w.func_74742_a(c);
        }
        t.func_74782_a("want", w);

        t.func_74757_a("chance", chance);
        // The total, max and bonuses entries are written only when chance is on. fromTag then
        // reads total and max as 0 and gets an empty bonus list.
        if (chance) {
            t.func_74776_a("total", total);
            t.func_74776_a("max", max);
            NBTTagList list = new NBTTagList();
            for (Bonus b : bonuses) {
                NBTTagCompound c = new NBTTagCompound();
                c.func_74778_a("name", b.name);
                c.func_74776_a("bonus", b.bonus);
                c.func_74776_a("total", b.total);
                list.func_74742_a(c);
            }
            t.func_74782_a("bonuses", list);
        }

        t.func_74778_a("ward", ward);
        t.func_74778_a("banner", banner);
        t.func_74774_a("tone", bannerTone);
        t.func_74768_a("entity", entityId);
        t.func_74768_a("rerolls", rerollsLeft);
        t.func_74778_a("costItem", costItem);
        t.func_74768_a("costMeta", costMeta);
        t.func_74768_a("costCount", costCount);
        return t;
    }

    /** Thaw a received wire tag. */
    public static BountyNote fromTag(NBTTagCompound t) {
        BountyNote n = new BountyNote();
        n.name = t.func_74779_i("name");
        n.slot = t.func_74762_e("slot");
        n.open = t.func_74762_e("open");
        n.full = t.func_74767_n("full");

        // Type 10 selects compound entries. A missing "want" key gives an empty list, so the loop
        // does not run.
        NBTTagList w = t.func_150295_c("want", 10);
        for (int i = 0; i < w.func_74745_c(); i++) {
            NBTTagCompound c = w.func_150305_b(i);
            String item = c.func_74779_i("item");
            // Entries whose item string is empty are skipped and never added to wanted.
            if (!item.isEmpty())
                n.wanted.add(new BountyItem(new ResourceLocation(item),
                        c.func_74762_e("m"), c.func_74762_e("need"), c.func_74762_e("got")));
        }

        // The total and max fields are read even when chance is false, when they come back as 0.
        n.chance = t.func_74767_n("chance");
        n.total = t.func_74760_g("total");
        n.max = t.func_74760_g("max");
        NBTTagList list = t.func_150295_c("bonuses", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound c = list.func_150305_b(i);
            n.bonuses.add(new Bonus(c.func_74779_i("name"), c.func_74760_g("bonus"),
                    c.func_74760_g("total")));
        }

        n.ward = t.func_74779_i("ward");
        n.banner = t.func_74779_i("banner");
        // The tone byte comes back as written, so the client sees the same Feedback tone value.
        n.bannerTone = t.func_74771_c("tone");
        n.entityId = t.func_74762_e("entity");
        n.rerollsLeft = t.func_74762_e("rerolls");
        n.costItem = t.func_74779_i("costItem");
        n.costMeta = t.func_74762_e("costMeta");
        n.costCount = t.func_74762_e("costCount");
        return n;
    }


    /** "25%" / "12.5%": whole values drop the decimal point. */
    public static String percent(float p) {
        // Math.rint matches only whole values. For example, 25.0 prints as "25%" through the int
        // cast, and 12.5 prints as "12.5%".
        String s = p == Math.rint(p) ? String.valueOf((int) p) : String.valueOf(p);
        return s + "%";
    }

}
