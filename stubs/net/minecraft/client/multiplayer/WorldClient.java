// Stand-in for Minecraft 1.12.2 (not the game): the client's view of a world (isRemote true).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {

    public WorldClient(int dimension) {
        super(true, dimension);
    }
}
