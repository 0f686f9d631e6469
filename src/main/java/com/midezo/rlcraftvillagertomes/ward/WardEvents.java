package com.midezo.rlcraftvillagertomes.ward;

import com.midezo.rlcraftvillagertomes.Feedback;
import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.ContainerMerchant;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Wards a villager with a Villager Ward clicked on it while sneaking, and stops anything from damaging it
 * unless the ward's rule allows that source. Clicking the ward on the villager's trade screen cycles the
 * rule - see {@link #cycle}.
 */
@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes")
public final class WardEvents {
    private static final String PREFIX = TextFormatting.DARK_AQUA + "[Villager Tomes] " + TextFormatting.RESET;

    private WardEvents() {
    }

    /** The ward rule on a villager, or {@link WardMode#NONE} when it is unwarded/unreadable. */
    public static WardMode wardOf(EntityVillager villager) {
        ITomeKnowledge tomes = CapabilityTomeKnowledge.get(villager);
        // A missing capability reads as unwarded.
        return tomes == null ? WardMode.NONE : WardMode.of(tomes.getWard());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack held = event.getItemStack();
        if (!held.func_190926_b() && held.func_77973_b() == ModContent.VILLAGER_WARD
                && event.getTarget() instanceof EntityVillager && event.getEntityPlayer().func_70093_af()) {
            // Whatever happens below, a sneaking right-click with a ward is always cancelled so it
            // never falls through to e.g. trading.
            event.setCanceled(true);
            event.setCancellationResult(EnumActionResult.SUCCESS);
        } else {
            return;
        }
        // The cancel above is set before this check, so both sides swallow the click. Its SUCCESS
        // ends the click, so the off hand is tried only when the main hand holds no ward, and one
        // click applies the ward once.
        if (event.getWorld().field_72995_K) {
            return;
        }

        EntityPlayer player = event.getEntityPlayer();
        EntityVillager villager = (EntityVillager) event.getTarget();
        ITomeKnowledge tomes = CapabilityTomeKnowledge.get(villager);
        if (tomes == null) {
            return;
        }

        // An existing ward is never reset to PLAYERS and no item is used up. The rule is changed
        // only through cycle on the trade screen.
        if (WardMode.of(tomes.getWard()) != WardMode.NONE) {
            Feedback.notify(player, Feedback.INFO, "Already warded ("
                    + WardMode.of(tomes.getWard()).getLabel().toLowerCase()
                    + ") - open its trades to change what can hurt it");
            return;
        }

        // Warding defaults to the everyday rule: only players may harm it.
        tomes.setWard(WardMode.PLAYERS.ordinal());
        // The ward is stored before the item is taken, so the item is only used up once the
        // villager is already warded.
        if (!player.field_71075_bZ.field_75098_d) {
            held.func_190918_g(1);
        }

        villager.field_70170_p.func_184148_a(null, villager.field_70165_t, villager.field_70163_u, villager.field_70161_v,
                SoundEvents.field_191263_gW, SoundCategory.NEUTRAL, 0.6F, 1.2F);
        if (villager.field_70170_p instanceof WorldServer) {
            ((WorldServer) villager.field_70170_p).func_175739_a(EnumParticleTypes.TOTEM,
                    villager.field_70165_t, villager.field_70163_u + villager.field_70131_O * 0.6, villager.field_70161_v,
                    40, 0.4, 0.6, 0.4, 0.4, new int[0]);
        }
        Feedback.notify(player, Feedback.GOOD, "Warded - only players can hurt it now. "
                + "Click the ward on its trade screen to change that");
    }

    /** Cancels damage to a warded villager from any source its rule does not let through. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntityLiving() instanceof EntityVillager) || event.getEntityLiving().field_70170_p.field_72995_K) {
            return;
        }
        // A villager whose capability can't be read counts as NONE, so its damage is not touched.
        WardMode mode = wardOf((EntityVillager) event.getEntityLiving());
        if (mode != WardMode.NONE && !allows(mode, event.getSource())) {
            event.setCanceled(true);
        }
    }

    /** Whether {@code source} is one a ward with rule {@code mode} lets through. */
    static boolean allows(WardMode mode, DamageSource source) {
        // Falling out of the world is always let through.
        if (source == DamageSource.field_76380_i) {
            return true;
        }
        // When the source names no entity, both flags below are false, so PLAYERS and
        // PLAYERS_AND_ZOMBIES turn it away as well.
        Entity attacker = source.func_76346_g();
        boolean player = attacker instanceof EntityPlayer;
        // EntityPigZombie extends EntityZombie, so it has to be excluded here or zombie pigmen
        // would count as zombies.
        boolean zombie = attacker instanceof EntityZombie && !(attacker instanceof EntityPigZombie);
        switch (mode) {
            case PLAYERS:
                return player;
            case PLAYERS_AND_ZOMBIES:
                return player || zombie;
            // ALL lands here and refuses everything except the void case above. NONE never gets
            // here from onAttack, which checks for it first.
            default:
                return false;
        }
    }

    /** Warded villagers are not affected by lightning strikes. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLightning(EntityStruckByLightningEvent event) {
        // Lightning is cancelled for every ward rule, PLAYERS_AND_ZOMBIES included.
        if (event.getEntity() instanceof EntityVillager && !event.getEntity().field_70170_p.field_72995_K
                && wardOf((EntityVillager) event.getEntity()) != WardMode.NONE) {
            event.setCanceled(true);
        }
    }

    // --- Trade-screen ward status ---

    /** Sends the ward status of the traded villager the moment its trade screen opens. */
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!(event.getContainer() instanceof ContainerMerchant) || !(event.getEntityPlayer() instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();
        EntityVillager villager = tradingWith(player);
        sendStatus(player, villager);
    }

    static void sendStatus(EntityPlayerMP player, EntityVillager villager) {
        // With no villager found, id -1 and mode 0 (NONE) are sent so the screen shows no ward.
        int id = villager == null ? -1 : villager.func_145782_y();
        int mode = villager == null ? 0 : wardOf(villager).ordinal();
        LedgerNetwork.CHANNEL.sendTo(new LedgerNetwork.WardStatusMessage(id, mode), player);
    }

    /** The villager within 16 blocks that a player is trading with, or {@code null}. */
    static EntityVillager tradingWith(EntityPlayer player) {
        // The box grows 16 blocks on every side and the first villager whose customer is this
        // player wins. A customer farther away yields null.
        for (EntityVillager villager : player.field_70170_p.func_72872_a(EntityVillager.class,
                player.func_174813_aQ().func_186662_g(16.0))) {
            if (villager.func_70931_l_() == player) {
                return villager;
            }
        }
        return null;
    }

    /** Steps the ward rule of a warded villager the player is trading with to the next mode. */
    public static void cycle(EntityPlayerMP player, int entityId) {
        // The id only finds the entity. The customer check below decides whether the change goes
        // through.
        Entity entity = player.field_70170_p.func_73045_a(entityId);
        if (!(entity instanceof EntityVillager)) {
            return;
        }
        EntityVillager villager = (EntityVillager) entity;
        ITomeKnowledge tomes = CapabilityTomeKnowledge.get(villager);
        // Only the customer can change a villager's rules.
        if (villager.func_70931_l_() != player || tomes == null || WardMode.of(tomes.getWard()) == WardMode.NONE) {
            return;
        }
        WardMode next = WardMode.of(tomes.getWard()).next();
        tomes.setWard(next.ordinal());
        villager.field_70170_p.func_184148_a(null, villager.field_70165_t, villager.field_70163_u, villager.field_70161_v,
                SoundEvents.field_193808_ex, SoundCategory.NEUTRAL, 0.5F,
                next == WardMode.ALL ? 1.4F : next == WardMode.PLAYERS ? 1.1F : 0.8F);
        // Resent so the open trade screen shows the new rule at once.
        sendStatus(player, villager);
    }
}
