// Stand-in for Minecraft 1.12.2 (not the game): particle kinds (particles are not drawn here).
package net.minecraft.util;

/**
 * Only one of the game's many particle kinds is here.
 */
public enum EnumParticleTypes {
    TOTEM
}
