// Stand-in for Minecraft 1.12.2 + Forge (not the game): what a block is made of (only named here).
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(); // air
    public static final Material field_151575_d = new Material(); // wood
}
