// Stand-in for Minecraft 1.12.2 (not the game): a UI sound record; sound is not played here.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {

    private PositionedSoundRecord() {
    }

    public static ISound func_184371_a(SoundEvent sound, float pitch) {
        // Sound and pitch are dropped, unlike vanilla's record.
        return new PositionedSoundRecord();
    }
}
