// Stand-in for Minecraft 1.12.2 (not the game): something a player trades with.
package net.minecraft.entity;

public interface IMerchant {
}
