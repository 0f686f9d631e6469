/*
 * Drives the ward through the Forge event bus. Sneak-clicking a villager with the ward item sets
 * PLAYERS mode and uses up one item. LivingAttackEvent is cancelled for any damage source that the
 * villager's ward mode does not allow. Each test starts from a freshly booted Host and a new
 * villager. A test can also set the ward directly through the villager's knowledge using a
 * WardMode ordinal.
 */
package com.midezo.rlcraftvillagertomes.ward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WardEventsTest {

    private EntityVillager villager;

    /**
     * Runs before each test, so every test gets a newly booted Host and its own villager.
     */
    @BeforeEach
    void boot() {
        Host.boot();
        villager = Host.villager();
    }

    /**
     * EVENT_BUS.post returns true when a handler cancelled the event, so the negation turns true
     * into "the hit was allowed".
     */
    private boolean hurtBy(DamageSource source) {
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(villager, source, 1.0F));
    }

    private static DamageSource mob(EntityLivingBase attacker) {
        return DamageSource.func_76358_a(attacker);
    }

    @Test
    void sneakClickWithWardWardsTheVillagerOnce() {
        // Two wards let the test see one used by the first click, none by the repeated click and
        // the last one by the off-hand click on a second villager.
        ItemStack wards = new ItemStack(ModContent.VILLAGER_WARD, 2);
        PlayerInteractEvent.EntityInteract click = Host.sneakClick(villager, wards);
        // The click is cancelled with SUCCESS, so the normal villager interaction does not also
        // run.
        assertTrue(click.isCanceled());
        assertEquals(EnumActionResult.SUCCESS, click.getCancellationResult());
        assertEquals(WardMode.PLAYERS, WardEvents.wardOf(villager));
        assertEquals(1, wards.func_190916_E());
        assertTrue(Host.actionBar().contains("Warded - only players can hurt it now"));

        // Clicking an already warded villager leaves the count at 1 and only reports the current
        // mode.
        Host.sneakClick(villager, wards);
        assertEquals(1, wards.func_190916_E());
        assertTrue(Host.actionBar().contains("Already warded (players only)"));

        // In PLAYERS mode a zombie's hit is refused, while a player's hit and the field_76380_i
        // source still get through; a lightning strike on the warded villager is cancelled.
        assertFalse(hurtBy(mob(new EntityZombie(Host.world()))));
        assertTrue(hurtBy(DamageSource.func_76365_a(Host.player())));
        assertTrue(hurtBy(DamageSource.field_76380_i));
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(villager,
                new EntityLightningBolt(Host.world(), 0, 0, 0, false))));

        // An empty hand is not handled, so the event stays uncancelled; the off-hand stack works
        // like the main hand and uses the last ward.
        EntityVillager other = Host.villager();
        assertFalse(Host.sneakClick(other, ItemStack.field_190927_a).isCanceled());
        Host.sneakClick(other, EnumHand.OFF_HAND, wards);
        assertEquals(WardMode.PLAYERS, WardEvents.wardOf(other));
        assertEquals(0, wards.func_190916_E());
    }

    @Test
    void eachModeLetsThroughOnlyItsSources() {
        // Without a ward a zombie can hurt the villager; after that the mode is set straight
        // through the knowledge by ordinal, bypassing the item.
        assertTrue(hurtBy(mob(new EntityZombie(Host.world()))));
        Host.know(villager).setWard(WardMode.PLAYERS_AND_ZOMBIES.ordinal());
        assertTrue(hurtBy(mob(new EntityZombie(Host.world()))));
        // PLAYERS_AND_ZOMBIES lets a zombie through but refuses a pig zombie, as well as a static
        // source that carries no attacking entity.
        assertFalse(hurtBy(mob(new EntityPigZombie(Host.world()))));
        assertFalse(hurtBy(DamageSource.field_76372_a));
        // ALL refuses even a player, yet field_76380_i passes under both PLAYERS and ALL.
        Host.know(villager).setWard(WardMode.ALL.ordinal());
        assertFalse(hurtBy(DamageSource.func_76365_a(Host.player())));
        assertTrue(hurtBy(DamageSource.field_76380_i));
    }
}
