// Stand-in for Minecraft 1.12.2 + Forge (not the game): a block's step and break sounds (only named here).
package net.minecraft.block;

public class SoundType {
    public static final SoundType field_185848_a = new SoundType(); // wood
}
