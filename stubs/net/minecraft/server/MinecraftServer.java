// Stand-in for Minecraft 1.12.2 + Forge (not the game): the integrated server: its worlds by dimension and its players.
package net.minecraft.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class MinecraftServer {
    private final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();
    private final PlayerList playerList = new PlayerList();

    /**
     * Stand-in: a server for the save in {@code dir} (its data is kept in memory). It becomes the
     * running server, replacing any earlier one.
     */
    public MinecraftServer(File dir) {
        FMLCommonHandler.instance().setMinecraftServerInstance(this);
    }

    /** Stand-in: creates the world of this dimension (0 is the overworld), seen by DimensionManager. */
    public WorldServer loadWorld(int dimension) {
        WorldServer world = new WorldServer(this, dimension);
        worlds.put(dimension, world);
        return world;
    }

    @Nullable
    public WorldServer func_71218_a(int dimension) {
        // Gives null for any dimension not created by loadWorld; the game, with Forge, loads a
        // missing dimension on demand instead.
        return worlds.get(dimension);
    }

    public PlayerList func_184103_al() {
        return playerList;
    }
}
