/*
 * Carries a villager's tome knowledge across its death and zombie conversion, and back again when
 * the zombie becomes a villager. When a villager with non-default knowledge dies, its serialized
 * data is queued as a snapshot with position, dimension and world time. A zombie villager that
 * joins the world soon after within range claims the nearest snapshot into its entity data. A
 * villager joining next to a carrying zombie reads that data back. Both handlers return early on
 * the client, so the shared queue is only used on the server.
 */
package com.midezo.rlcraftvillagertomes.ward;

import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes")
public final class CureCarry {

    /**
     * Key in the zombie's entity data under which the carried compound tag is stored.
     */
    private static final String CARRIED = "rlcraftvillagertomes:Carried";
    /**
     * Compared squared (4.0), so a zombie must appear within 2 blocks of the death spot.
     */
    private static final double HANDOVER_RANGE = 2.0;
    /**
     * Half-width of the search box, so the box around a joining villager is 1 block on each side.
     */
    private static final double SAME_SPOT = 0.5;
    /**
     * Snapshots older than this many world ticks are dropped by expire.
     */
    private static final long HANDOVER_TICKS = 5;

    // Tome data of a villager that just died, waiting for the zombie villager that replaces it.
    private static final class Snapshot {
        final int dimension;
        final double x;
        final double y;
        final double z;
        final long at;
        final NBTTagCompound data;

        Snapshot(EntityVillager dying, NBTTagCompound data) {
            this.dimension = dying.field_70170_p.field_73011_w.getDimension();
            this.x = dying.field_70165_t;
            this.y = dying.field_70163_u;
            this.z = dying.field_70161_v;
            this.at = dying.field_70170_p.func_82737_E();
            this.data = data;
        }
    }

    /**
     * Shared queue filled by villager deaths and emptied by zombie joins or by expiry.
     */
    private static final List<Snapshot> PENDING = new ArrayList<Snapshot>();

    private CureCarry() {
    }

    // Remembers the tome data of a dying villager that has anything worth keeping.
    @SubscribeEvent
    public static void onVillagerDeath(LivingDeathEvent event) {
        if (!(event.getEntityLiving() instanceof EntityVillager) || event.getEntityLiving().field_70170_p.field_72995_K) {
            return;
        }

        EntityVillager villager = (EntityVillager) event.getEntityLiving();
        ITomeKnowledge know = CapabilityTomeKnowledge.get(villager);
        // Villagers whose knowledge is entirely at defaults (no ward, zero count, at most one
        // unlocked slot, no request, rerolls, banked chance or pity) leave nothing worth carrying.
        if (know == null
                || (know.getWard() == 0
                && know.count() == 0
                && know.getUnlockedSlots() <= 1
                && know.getRequest().isEmpty()
                && know.getRerolls() == 0
                && know.getBankedChance() == 0.0F
                && know.pityView().isEmpty())) {
            return;
        }

        // A result that is not a compound tag cannot be stored under CARRIED, so it is skipped.
        NBTBase nbt = CapabilityTomeKnowledge.TOMES.writeNBT(know, null);
        if (!(nbt instanceof NBTTagCompound)) {
            return;
        }

        long now = villager.field_70170_p.func_82737_E();
        // Stale entries are pruned before each add so the queue does not grow without bound.
        expire(now);
        PENDING.add(new Snapshot(villager, (NBTTagCompound) nbt));
    }

    /**
     * Runs ahead of default-priority handlers of the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onJoin(EntityJoinWorldEvent event) {
        if (event.getWorld().field_72995_K) {
            return;
        }

        if (event.getEntity() instanceof EntityZombieVillager) {
            claimForZombie((EntityZombieVillager) event.getEntity());
        } else if (event.getEntity() instanceof EntityVillager) {
            restoreFromZombie((EntityVillager) event.getEntity());
        }
    }

    private static void claimForZombie(EntityZombieVillager zombie) {
        NBTTagCompound tag = zombie.getEntityData();
        // A zombie that already carries data is never given a second snapshot.
        if (tag.func_150297_b(CARRIED, 10) || PENDING.isEmpty()) {
            return;
        }

        long now = zombie.field_70170_p.func_82737_E();
        expire(now);

        Snapshot best = null;
        // Starting the bound at the squared range admits only snapshots within 2 blocks; a
        // snapshot 1.5 blocks away gives 2.25 and becomes the new bound, and with <= a tie goes to
        // the later entry.
        double bestDistance = HANDOVER_RANGE * HANDOVER_RANGE;
        for (Snapshot pending : PENDING) {
            if (pending.dimension != zombie.field_70170_p.field_73011_w.getDimension()) {
                continue;
            }
            double dx = zombie.field_70165_t - pending.x;
            double dy = zombie.field_70163_u - pending.y;
            double dz = zombie.field_70161_v - pending.z;
            double d = dx * dx + dy * dy + dz * dz;
            if (d <= bestDistance) {
                best = pending;
                bestDistance = d;
            }
        }

        if (best != null) {
            // Removed from the queue so no other zombie can claim the same snapshot.
            PENDING.remove(best);
            tag.func_74782_a(CARRIED, best.data);
        }
    }

    private static void restoreFromZombie(EntityVillager villager) {
        AxisAlignedBB box = new AxisAlignedBB(
                villager.field_70165_t - SAME_SPOT, villager.field_70163_u - SAME_SPOT, villager.field_70161_v - SAME_SPOT,
                villager.field_70165_t + SAME_SPOT, villager.field_70163_u + SAME_SPOT, villager.field_70161_v + SAME_SPOT);

        EntityZombieVillager best = null;
        double bestDistance = Double.MAX_VALUE;
        // Only zombies with a carry count, and the one at the smallest squared distance wins.
        for (EntityZombieVillager zombie : villager.field_70170_p.func_72872_a(EntityZombieVillager.class, box)) {
            if (!zombie.getEntityData().func_150297_b(CARRIED, 10)) {
                continue;
            }
            double d = zombie.func_70068_e(villager);
            if (d < bestDistance) {
                best = zombie;
                bestDistance = d;
            }
        }

        // Only a dead zombie, or one standing on the very same spot, hands its carry over.
        if (best == null || (!best.field_70128_L && bestDistance > 0.01)) {
            // The squared threshold 0.01 means a living zombie must stand within 0.1 blocks of the
            // villager.
            return;
        }

        ITomeKnowledge know = CapabilityTomeKnowledge.get(villager);
        if (know != null) {
            // Reading the carry overwrites the villager's knowledge; without a capability nothing
            // is restored.
            CapabilityTomeKnowledge.TOMES.readNBT(know, null, best.getEntityData().func_74775_l(CARRIED));
        }
        // The tag is removed even when nothing was read, so one carry reaches one villager at
        // most.
        best.getEntityData().func_82580_o(CARRIED);
    }

    private static void expire(long now) {
        for (Iterator<Snapshot> it = PENDING.iterator(); it.hasNext(); ) {
            Snapshot snapshot = it.next();
            // With at = 100, now = 105 is kept and now = 106 is removed; a time earlier than the
            // stamp also discards it.
            if (now - snapshot.at > HANDOVER_TICKS || now < snapshot.at) {
                it.remove();
            }
        }
    }
}
