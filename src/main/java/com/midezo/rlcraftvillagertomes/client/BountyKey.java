package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

/**
 * Client keybind for checking the bounty of the villager under the crosshair.
 * Each press is polled at the end of the client tick; if a villager is being
 * looked at, its entity id is sent to the server.
 */
public final class BountyKey {

    /**
     * Unbound by default; listed under the mod's own category in Controls.
     */
    public static final KeyBinding KEY = new KeyBinding(
            "key.rlcraftvillagertomes.bounty",
            KeyConflictContext.IN_GAME,
            Keyboard.KEY_NONE,
            "key.categories.rlcraftvillagertomes");

    private BountyKey() {
    }

    public static void register() {
        ClientRegistry.registerKeyBinding(KEY);
        MinecraftForge.EVENT_BUS.register(BountyKey.class);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases; handling only END means each tick's
        // presses are read once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        // Loops until no press is left, so presses skipped below are used up, not carried into a
        // later tick.
        while (KEY.func_151468_f()) {
            // a keybind has no gui of its own, and this must never be able to
            // fire while another screen is up (chat, inventory, another note)
            if (mc.field_71439_g == null || mc.field_71462_r != null) {
                continue;
            }
            RayTraceResult hit = mc.field_71476_x;
            // Only a villager hit is sent; a block, a miss or any other entity is ignored.
            if (hit == null || hit.field_72313_a != RayTraceResult.Type.ENTITY
                    || !(hit.field_72308_g instanceof EntityVillager)) {
                continue;
            }
            // Only the entity id travels; the server decides the rest.
            LedgerNetwork.CHANNEL.sendToServer(
                    new LedgerNetwork.BountyKeyMessage(hit.field_72308_g.func_145782_y()));
        }
    }
}
