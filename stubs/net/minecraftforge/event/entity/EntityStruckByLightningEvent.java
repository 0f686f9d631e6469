// Stand-in for Minecraft 1.12.2 + Forge (not the game): fired when lightning hits an entity; cancelling spares it.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class EntityStruckByLightningEvent extends EntityEvent {
    public EntityStruckByLightningEvent(Entity entity, EntityLightningBolt lightning) {
        // The bolt argument is dropped here, unlike Forge, which keeps it for getLightning.
        super(entity);
    }
}
