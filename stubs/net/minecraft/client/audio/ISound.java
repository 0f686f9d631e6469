// Stand-in for Minecraft 1.12.2 (not the game): a sound to play; sound is not played here.
package net.minecraft.client.audio;

/**
 * Empty, unlike vanilla's interface, which exposes the sound's location, volume and pitch.
 */
public interface ISound {
}
