// Stand-in for Minecraft 1.12.2 + Forge (not the game): which side runs, and the running server.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private Side side = Side.CLIENT;
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /**
     * The game asks the current thread; the stand-in runs both sides on one thread, so this is
     * SERVER while a server runs (or on a dedicated server) and CLIENT otherwise.
     */
    public Side getEffectiveSide() {
        return server != null || side == Side.SERVER ? Side.SERVER : Side.CLIENT;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** Stand-in: set by the Loader. */
    void setSide(Side side) {
        this.side = side;
    }

    /** Stand-in: a new MinecraftServer makes itself the running server. */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }
}
