// Stand-in for Minecraft 1.12.2 + Forge (not the game): fired when a living entity dies.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class LivingDeathEvent extends LivingEvent {
    public LivingDeathEvent(EntityLivingBase entity, DamageSource source) {
        // The source argument is dropped here, unlike Forge, which keeps it for getSource.
        super(entity);
    }
}
