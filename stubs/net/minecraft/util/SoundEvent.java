// Stand-in for Minecraft 1.12.2 (not the game): a sound id, a registry entry (sounds are not played here).
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {

    /**
     * Drops the name, which the game's SoundEvent keeps.
     */
    public SoundEvent(ResourceLocation soundName) {
    }
}
