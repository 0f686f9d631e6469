// Stand-in for Minecraft 1.12.2 (not the game): the vanilla sounds the mod plays, registered under their ids.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class SoundEvents {

    public static final SoundEvent field_187909_gi = sound("ui.button.click");
    public static final SoundEvent field_191263_gW = sound("item.totem.use");
    public static final SoundEvent field_193808_ex = sound("entity.illusion_illager.mirror_move");

    private SoundEvents() {
    }

    private static SoundEvent sound(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent sound = new SoundEvent(id).setRegistryName(id);
        ForgeRegistries.SOUND_EVENTS.register(sound);
        return sound;
    }
}
