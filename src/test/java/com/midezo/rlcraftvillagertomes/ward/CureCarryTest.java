/*
 * Checks that a warded villager's tome knowledge survives being killed by a zombie and then cured.
 * Both cureAfter overloads boot a fresh Host and fill the villager's knowledge. They post the
 * death while the world clock reads 100 and spawn a zombie villager on the same spot at 100 +
 * ticks. They then swap that zombie for a new villager and return the new villager's knowledge.
 * Together the two tests fix the handover window: a zombie joining 5 ticks after the death takes
 * the data and passes it on, while one joining 6 ticks after gets nothing.
 */
package com.midezo.rlcraftvillagertomes.ward;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;

import java.util.function.Consumer;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.Test;

class CureCarryTest {

    /**
     * The one tome entry the default setup adds, at level 1; the tests read it back by this same
     * key.
     */
    private static final ResourceLocation MENDING = new ResourceLocation("minecraft", "mending");

    /** A warded villager with a tome and three slots dies; a zombie villager joins ticks later; it is cured. */
    private static ITomeKnowledge cureAfter(long ticks) {
        // The default state is one level-1 tome, three unlocked slots and the ALL ward. Each
        // differs from what a villager that received nothing reports, which the 6-tick test shows
        // to be 1 slot and no entries.
        return cureAfter(ticks, know -> {
            know.add(MENDING, 1);
            know.setUnlockedSlots(3);
            know.setWard(WardMode.ALL.ordinal());
        });
    }

    /**
     * The state consumer fills the villager's knowledge before it dies, so each caller chooses
     * what has to be carried.
     */
    private static ITomeKnowledge cureAfter(long ticks, Consumer<ITomeKnowledge> state) {
        Host.boot();
        WorldServer world = Host.world();
        EntityVillager villager = Host.villager();
        state.accept(Host.know(villager));

        // The death is posted at tick 100 with a zombie as the damage source, and only then is the
        // villager removed.
        world.func_82738_a(100);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(villager, DamageSource.func_76358_a(new EntityZombie(world))));
        villager.func_70106_y();
        // The zombie villager joins on the villager's exact coordinates at 100 + ticks; with ticks
        // = 5 the data is carried, with 6 it is not.
        world.func_82738_a(100 + ticks);
        EntityZombieVillager zombie = new EntityZombieVillager(world);
        zombie.func_70107_b(villager.field_70165_t, villager.field_70163_u, villager.field_70161_v);
        world.func_72838_d(zombie);

        // The cure is imitated by removing the zombie and adding a new villager where it stood.
        // The returned knowledge belongs to that new villager, so every carried value had to pass
        // through the zombie.
        zombie.func_70106_y();
        EntityVillager cured = new EntityVillager(world);
        cured.func_70107_b(zombie.field_70165_t, zombie.field_70163_u, zombie.field_70161_v);
        world.func_72838_d(cured);
        return Host.know(cured);
    }

    @Test
    void tomeDataGoesIntoTheZombieAndBackToTheCuredVillager() {
        ITomeKnowledge carried = cureAfter(5);
        assertEquals(1, carried.getHighestLevel(MENDING));
        assertEquals(3, carried.getUnlockedSlots());
        assertEquals(WardMode.ALL.ordinal(), carried.getWard());

        // Banked chance and pity bonus are carried as well; this call sets only those two, with no
        // tome or slots.
        carried = cureAfter(5, know -> {
            know.addBankedChance(5.0F);
            know.addPityBonus(MENDING, 10.0F);
        });
        assertEquals(5.0F, carried.getBankedChance());
        assertEquals(10.0F, carried.getPityBonus(MENDING));
    }

    @Test
    void aZombieJoiningLaterThanTheHandoverGetsNothing() {
        // One tick past the window nothing arrives: there are no tome entries and only the single
        // slot the cured villager starts with.
        ITomeKnowledge carried = cureAfter(6);
        assertEquals(0, carried.count());
        assertEquals(1, carried.getUnlockedSlots());
    }
}
