// Stand-in for Minecraft 1.12.2 + Forge (not the game): tells which dimension a world is.
package net.minecraft.world;

/**
 * Concrete and given its dimension by constructor here; in the game WorldProvider is abstract.
 */
public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }
}
