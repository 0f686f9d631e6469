// Stand-in for Minecraft 1.12.2 + Forge (not the game): a server world of one dimension; tasks run at once.
package net.minecraft.world;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.storage.MapStorage;

public class WorldServer extends World {
    /** Every dimension shares the overworld's MapStorage, as in the game. */
    public WorldServer(MinecraftServer server, int dimension) {
        super(false, dimension, dimension != 0 && server.func_71218_a(0) != null
                ? server.func_71218_a(0).func_175693_T() : new MapStorage());
    }

    /** The stand-in runs on one thread, so a scheduled task runs right away. */
    public void func_152344_a(Runnable task) {
        task.run();
    }

    @Nullable
    public Entity func_175733_a(UUID uuid) {
        for (Entity e : loadedEntities()) {
            if (e.func_110124_au().equals(uuid)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Empty here; in the game this sends the particles to the players near the point.
     */
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double offsetX,
            double offsetY, double offsetZ, double speed, int... arguments) {
    }
}
