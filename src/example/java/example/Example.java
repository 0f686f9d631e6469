/*
 * Boots a client in a game directory, loads this mod and Antique Atlas into it, starts the
 * integrated server, then prints what ended up registered under the mod's id. main goes through
 * boot first, because the registries, the network channel and the key list are filled only once
 * the mods have loaded. ours then narrows a registry down to the mod's own namespace.
 */
package example;

import com.midezo.rlcraftvillagertomes.RLCraftVillagerTomes;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;

import hunternif.mc.atlas.AntiqueAtlasMod;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The host's part, on the stand-in (stubs/): boots the client, loads the mod as Forge would,
 * starts the integrated server with its overworld, and prints what the mod registered.
 */
public final class Example {

    private Example() {}

    /** The client, with the mod and Antique Atlas loaded and a fresh single-player world. */
    public static Minecraft boot(File gameDir) {
        // The game directory comes first because the config folder and the settings file printed
        // later are both resolved under it.
        Minecraft mc = Minecraft.start(gameDir, 854, 480);
        Loader.instance().loadMods(Side.CLIENT, new File(gameDir, "config"),
                RLCraftVillagerTomes.class, AntiqueAtlasMod.class);
        // Launched only after loadMods, so the server starts with both mods already loaded.
        mc.launchIntegratedServer();
        return mc;
    }

    public static void main(String[] args) throws IOException {
        // With no argument a fresh temporary directory is used, so each run starts with no config
        // file and ModConfig writes the defaults.
        File gameDir = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("villagertomes").toFile();
        Minecraft mc = boot(gameDir);
        System.out.println("Mods: " + Loader.instance().getLoadedMods());
        System.out.println("Settings: " + new File(gameDir, "config/" + RLCraftVillagerTomes.MODID + ".cfg"));
        System.out.println("Items: " + ours(ForgeRegistries.ITEMS));
        System.out.println("Blocks: " + ours(ForgeRegistries.BLOCKS));
        // Tile entities are printed whole, not filtered by namespace like the registries around
        // them.
        System.out.println("Tile entities: " + GameRegistry.tileEntities().keySet());
        System.out.println("Recipes: " + ours(ForgeRegistries.RECIPES));
        System.out.println("Sounds: " + ours(ForgeRegistries.SOUND_EVENTS));
        System.out.println("Network messages: " + LedgerNetwork.CHANNEL.registeredMessages().size());
        for (KeyBinding key : mc.field_71474_y.field_74324_K) {
            // Only bindings whose name starts with the key. prefix plus the mod id are printed.
            if (key.func_151464_g().startsWith("key." + RLCraftVillagerTomes.MODID)) {
                System.out.println("Key binding: " + key.func_151464_g());
            }
        }
    }

    /** The ids the mod registered in a registry. */
    private static List<String> ours(IForgeRegistry<?> registry) {
        List<String> ids = new ArrayList<String>();
        for (ResourceLocation id : registry.getKeys()) {
            // Compared by namespace only, so every path under the mod id counts, whatever kind of
            // entry it is.
            if (id.getNamespace().equals(RLCraftVillagerTomes.MODID)) {
                ids.add(id.toString());
            }
        }
        return ids;
    }
}
