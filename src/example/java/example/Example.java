package example;

import com.midezo.rlcraftvillagertomes.RLCraftVillagerTomes;

import hunternif.mc.atlas.AntiqueAtlasMod;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The host's part, on the stand-in (stubs/): boots the client, loads the mod as Forge would,
 * starts the integrated server with its overworld, and prints what the mod registered.
 */
public final class Example {

    private Example() {}

    /** The client, with the mod and Antique Atlas loaded and a fresh single-player world. */
    public static Minecraft boot(File gameDir) {
        Minecraft mc = Minecraft.start(gameDir, 854, 480);
        Loader.instance().loadMods(Side.CLIENT, new File(gameDir, "config"),
                RLCraftVillagerTomes.class, AntiqueAtlasMod.class);
        mc.launchIntegratedServer();
        return mc;
    }

    public static void main(String[] args) throws IOException {
        File gameDir = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("villagertomes").toFile();
        boot(gameDir);
        System.out.println("Loaded " + Loader.isModLoaded(RLCraftVillagerTomes.MODID) + ": rlcraftvillagertomes");
    }
}
