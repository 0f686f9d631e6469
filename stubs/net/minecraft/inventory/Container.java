// Stand-in for Minecraft 1.12.2 (not the game): an open container screen's server side (no slots are modelled).
package net.minecraft.inventory;

public abstract class Container {
}
