// Stand-in for Minecraft 1.12.2 (not the game): the sound handler; playing is a no-op.
package net.minecraft.client.audio;

public class SoundHandler {

    public void func_147682_a(ISound sound) {
    }
}
