/*
 * Gives every villager a tome-knowledge capability and saves it with the entity. register must run
 * before villagers are created, since attach does nothing while TOMES is still null. Each villager
 * then gets a Provider holding its own instance from the factory passed to register. Saving and
 * loading go from the Provider through TOMES to Storage, which writes every part of the knowledge
 * into one compound and rebuilds it on load.
 */
package com.midezo.rlcraftvillagertomes.capability;

import com.midezo.rlcraftvillagertomes.bounty.BountyItem;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** The tome-knowledge capability: registered at pre-init, attached to every villager and saved with it. */
@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes")
public final class CapabilityTomeKnowledge {

    /**
     * Filled in by Forge once the capability is registered; it is null before that, which get and
     * attach both check.
     */
    @CapabilityInject(ITomeKnowledge.class)
    public static Capability<ITomeKnowledge> TOMES = null;

    private static final ResourceLocation KEY = new ResourceLocation("rlcraftvillagertomes", "tomes");

    private CapabilityTomeKnowledge() {}

    public static void register() {
        CapabilityManager.INSTANCE.register(ITomeKnowledge.class, new Storage(), TomeKnowledge::new);
    }

    /** The villager's knowledge, or null when it has none. */
    @Nullable
    public static ITomeKnowledge get(Entity villager) {
        // Null for a null entity, before registration, or for an entity without the capability, so
        // callers need only one null check.
        return TOMES == null || villager == null ? null : villager.getCapability(TOMES, null);
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (TOMES != null && event.getObject() instanceof EntityVillager) {
            // Attached only to villagers, so get returns null for any other entity.
            event.addCapability(KEY, new Provider());
        }
    }

    /** Writes and reads every part of the knowledge. */
    public static final class Storage implements Capability.IStorage<ITomeKnowledge> {

        @Override
        public NBTBase writeNBT(Capability<ITomeKnowledge> capability, ITomeKnowledge know, EnumFacing side) {
            NBTTagCompound tag = new NBTTagCompound();
            NBTTagList tomes = new NBTTagList();
            for (Tome tome : know.view()) {
                NBTTagCompound t = new NBTTagCompound();
                t.func_74778_a("id", tome.getId().toString());
                t.func_74768_a("lvl", tome.getLevel());
                tomes.func_74742_a(t);
            }
            tag.func_74782_a("Tomes", tomes);
            NBTTagList pity = new NBTTagList();
            for (Map.Entry<ResourceLocation, Float> e : know.pityView().entrySet()) {
                NBTTagCompound p = new NBTTagCompound();
                p.func_74778_a("id", e.getKey().toString());
                p.func_74776_a("bonus", e.getValue());
                pity.func_74742_a(p);
            }
            tag.func_74782_a("Pity", pity);
            tag.func_74776_a("Banked", know.getBankedChance());
            tag.func_74768_a("Slots", know.getUnlockedSlots());
            tag.func_74768_a("Ward", know.getWard());
            tag.func_74768_a("Rerolls", know.getRerolls());
            tag.func_74782_a("Request", BountyItem.toList(know.getRequest()));
            return tag;
        }

        @Override
        public void readNBT(Capability<ITomeKnowledge> capability, ITomeKnowledge know, EnumFacing side, NBTBase nbt) {
            if (!(nbt instanceof NBTTagCompound)) {
                return;
            }
            NBTTagCompound tag = (NBTTagCompound) nbt;
            // Loading replaces rather than merges: tomes are cleared, then each saved id and level
            // is set back.
            know.clear();
            NBTTagList tomes = tag.func_150295_c("Tomes", 10);
            for (int i = 0; i < tomes.func_74745_c(); i++) {
                NBTTagCompound t = tomes.func_150305_b(i);
                know.setOnly(new ResourceLocation(t.func_74779_i("id")), t.func_74762_e("lvl"));
            }
            // Pity is emptied through clearPity over a copied list of keys, so entries can be
            // removed while the loop runs; the saved bonuses are then added back onto zero.
            for (ResourceLocation id : new ArrayList<ResourceLocation>(know.pityView().keySet())) {
                know.clearPity(id);
            }
            NBTTagList pity = tag.func_150295_c("Pity", 10);
            for (int i = 0; i < pity.func_74745_c(); i++) {
                NBTTagCompound p = pity.func_150305_b(i);
                know.addPityBonus(new ResourceLocation(p.func_74779_i("id")), p.func_74760_g("bonus"));
            }
            // Cleared first because the bank can only be added to; adding the saved value
            // afterwards restores it exactly.
            know.clearBankedChance();
            know.addBankedChance(tag.func_74760_g("Banked"));
            // When the Slots entry fails this check, the villager starts at one slot, as the
            // maxSlots description says.
            know.setUnlockedSlots(tag.func_150297_b("Slots", 99) ? tag.func_74762_e("Slots") : 1);
            know.setWard(tag.func_74762_e("Ward"));
            know.setRerolls(tag.func_74762_e("Rerolls"));
            // fromList drops lines with no item name, so a damaged request loads shorter.
            know.setRequest(BountyItem.fromList(tag.func_150295_c("Request", 10)));
        }
    }

    /** Holds one villager's knowledge and saves it with the villager. */
    private static final class Provider implements ICapabilitySerializable<NBTBase> {

        /**
         * One instance per villager, made by the TomeKnowledge::new factory through the
         * capability's default instance.
         */
        private final ITomeKnowledge instance = TOMES.getDefaultInstance();

        @Override
        public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing side) {
            // The side is ignored, so the knowledge answers for every face and for null.
            return capability == TOMES;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing side) {
            return capability == TOMES ? (T) instance : null;
        }

        @Override
        public NBTBase serializeNBT() {
            // Routes through the capability so that the Storage registered with it does the
            // writing.
            return TOMES.writeNBT(instance, null);
        }

        @Override
        public void deserializeNBT(NBTBase nbt) {
            TOMES.readNBT(instance, null, nbt);
        }
    }
}
