// Stand-in for Minecraft 1.12.2 (not the game): the client: screens, settings, the client player and world, and the stand-in boot.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {

    private static Minecraft instance;

    public final File field_71412_D;
    public int field_71443_c;
    public int field_71440_d;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public RayTraceResult field_71476_x;
    public GuiIngame field_71456_v;
    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();
    private final RenderItem renderItem = new RenderItem();

    private Minecraft(File gameDir, int displayWidth, int displayHeight) {
        this.field_71412_D = gameDir;
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
    }

    /** Stand-in boot: creates the client (display size in window pixels); then load the mods and launch the server. */
    public static Minecraft start(File gameDir, int displayWidth, int displayHeight) {
        instance = new Minecraft(gameDir, displayWidth, displayHeight);
        return instance;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Milliseconds of the system clock. */
    public static long func_71386_F() {
        // Read from System.currentTimeMillis here, whereas vanilla derives it from LWJGL's timer.
        return System.currentTimeMillis();
    }

    /**
     * Stand-in: a fresh single-player world: an integrated server with the overworld (dimension 0) and its
     * player "Player", the client world and the client player sharing that player's inventory and capabilities.
     * Any open screen is dropped. Calling it again replaces everything.
     */
    public void launchIntegratedServer() {
        field_71462_r = null;
        field_71476_x = null;
        KeyBinding.func_74506_a();
        MinecraftServer server = new MinecraftServer(field_71412_D);
        WorldServer overworld = server.loadWorld(0);
        GameProfile profile = new GameProfile(
                UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
        EntityPlayerMP serverPlayer = new EntityPlayerMP(server, overworld, profile);
        serverPlayer.func_70107_b(0.5D, 64.0D, 0.5D);
        server.func_184103_al().addPlayer(serverPlayer);

        WorldClient world = new WorldClient(0);
        EntityPlayerSP player = new EntityPlayerSP(world, profile);
        player.field_71071_by = serverPlayer.field_71071_by;
        player.field_71075_bZ = serverPlayer.field_71075_bZ;
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(player);
        field_71441_e = world;
        field_71439_g = player;
        field_71456_v = new GuiIngame();
    }

    /** Opens a screen (null closes): GuiOpenEvent may cancel or swap it; the old screen is told it closed. */
    public void func_147108_a(GuiScreen screen) {
        // A null screen only closes here. Vanilla instead opens the main menu when there is no
        // world, opens the game-over screen when the player is dead, and moves mouse focus between
        // the game and the screen.
        GuiScreen old = field_71462_r;
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        screen = event.getGui();
        if (old != null && screen != old) {
            old.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            KeyBinding.func_74506_a();
            ScaledResolution resolution = new ScaledResolution(this);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }

    /** Runs the task at once (one thread plays the client here). */
    public void func_152344_a(Runnable task) {
        // Returns nothing and never queues, whereas vanilla returns a future and queues any task
        // posted from another thread.
        task.run();
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }
}
