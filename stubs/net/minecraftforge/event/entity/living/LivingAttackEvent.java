// Stand-in for Minecraft 1.12.2 + Forge (not the game): fired when a living entity is about to be hurt; cancelling blocks the damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class LivingAttackEvent extends LivingEvent {
    private final DamageSource source;

    public LivingAttackEvent(EntityLivingBase entity, DamageSource source, float amount) {
        // The amount argument is dropped here, unlike Forge, which keeps it for getAmount.
        super(entity);
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }
}
