// Stand-in for Minecraft 1.12.2 + Forge (not the game): the two sides of the game.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER;

    /**
     * No isServer here, unlike Forge.
     */
    public boolean isClient() {
        return this == CLIENT;
    }
}
