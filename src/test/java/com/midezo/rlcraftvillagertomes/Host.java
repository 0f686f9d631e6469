/*
 * A test harness around one game client. boot starts the client once in a temporary directory;
 * after that it only starts a new world and reloads the config file, so tests share the client but
 * not the world or the settings. The other helpers reach into that world, drive input the way the
 * game does, and read back what the screen or action bar showed. sneakClick posts the interaction
 * event, while click and key queue raw mouse and keyboard events and then let the open screen read
 * them. boot must run before any other helper, since they all use the stored client or its server.
 */
package com.midezo.rlcraftvillagertomes;

import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;

import example.Example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Boots the mod once through the example, and gives each test a fresh world. */
public final class Host {

    /**
     * Set by the first boot and kept for the rest of the run.
     */
    private static Minecraft mc;
    public static File gameDir;

    private Host() {}

    /** The client with a fresh single-player world, the settings back at their defaults. */
    public static Minecraft boot() {
        try {
            if (mc == null) {
                gameDir = Files.createTempDirectory("villagertomes").toFile();
                mc = Example.boot(gameDir);
            } else {
                // Closes any screen left open by the previous test before the new world starts.
                mc.func_147108_a(null);
                mc.launchIntegratedServer();
            }
            // Reloaded on every boot, so settings a test changed in ModConfig go back to the
            // file's values.
            ModConfig.load(new File(gameDir, "config/rlcraftvillagertomes.cfg"));
        } catch (IOException e) {
            // Rethrown unchecked, so callers, including @BeforeEach methods, need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return mc;
    }

    public static WorldServer world() {
        return DimensionManager.getWorld(0);
    }

    public static EntityPlayerMP player() {
        // The first player in the server's list is taken as the single-player host.
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v().get(0);
    }

    public static EntityVillager villager() {
        EntityVillager villager = new EntityVillager(world());
        // One block along x from the player, at the same height.
        villager.func_70107_b(player().field_70165_t + 1, player().field_70163_u, player().field_70161_v);
        world().func_72838_d(villager);
        return villager;
    }

    public static ITomeKnowledge know(Entity villager) {
        return CapabilityTomeKnowledge.get(villager);
    }

    /** The player sneak-right-clicks the target holding the stack in the main hand. */
    public static PlayerInteractEvent.EntityInteract sneakClick(Entity target, ItemStack held) {
        return sneakClick(target, EnumHand.MAIN_HAND, held);
    }

    /** The same in this hand; the game tries the off hand when the main hand's pass is not claimed. */
    public static PlayerInteractEvent.EntityInteract sneakClick(Entity target, EnumHand hand, ItemStack held) {
        EntityPlayerMP player = player();
        // The test's own stack goes into the hand, so the test sees its count change after the
        // event.
        player.func_184611_a(hand, held);
        player.func_70095_a(true);
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, target);
        // Posted straight to the event bus; the returned event shows whether a handler cancelled
        // it.
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** Draws the open screen after its opening animation and returns the text it shows. */
    public static String drawn() {
        try {
            // Waits out the opening animation so the screen draws its full content.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        GuiScreen screen = mc.field_71462_r;
        ForgeHooksClient.drawScreen(screen, 0, 0, 0);
        return String.join(" ", mc.field_71466_p.drawnText());
    }

    /** The last action-bar message. */
    public static String actionBar() {
        return mc.field_71456_v.lastOverlayMessage();
    }

    /** Where the open screen last drew a string starting with the text. */
    public static int[] at(String text) {
        for (net.minecraft.client.gui.FontRenderer.Drawn drawn : mc.field_71466_p.drawnStrings()) {
            if (drawn.text.startsWith(text)) {
                return new int[] {drawn.x, drawn.y};
            }
        }
        throw new AssertionError("not drawn: " + text);
    }

    /** A left click at screen coordinates, through the mouse queue the screen reads. */
    public static void click(int x, int y) throws IOException {
        GuiScreen screen = mc.field_71462_r;
        // Screen coordinates are scaled to raw display pixels: on a screen 320 wide shown on 640
        // pixels, x 10 becomes 20.
        int rawX = x * mc.field_71443_c / screen.field_146294_l;
        // Raw mouse y counts from the bottom, so it is flipped: with a height of 240 on 480
        // pixels, y 10 becomes (240 - 10 - 1) * 480 / 240 = 458.
        int rawY = (screen.field_146295_m - y - 1) * mc.field_71440_d / screen.field_146295_m;
        Mouse.addEvent(0, true, rawX, rawY, 0);
        // A press followed by a release, so the screen sees one whole click.
        Mouse.addEvent(0, false, rawX, rawY, 0);
        // The screen reads the queued events here.
        screen.func_146269_k();
    }

    public static void key(int key, char character) throws IOException {
        // Only a press is queued, which is enough for screens that act when a key goes down.
        Keyboard.addEvent(key, character, true);
        mc.field_71462_r.func_146269_k();
    }
}
