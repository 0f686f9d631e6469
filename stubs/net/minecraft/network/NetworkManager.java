// Stand-in for Minecraft 1.12.2 + Forge (not the game): a network connection; the stand-in sends nothing over it.
package net.minecraft.network;

/**
 * Has no members here, while the game's class sends and receives packets.
 */
public class NetworkManager {
}
