// Stand-in for Minecraft 1.12.2 (not the game): an immutable 3D vector.
package net.minecraft.util.math;

/**
 * Has no coordinates or methods here, unlike the game's Vec3d.
 */
public class Vec3d {
}
