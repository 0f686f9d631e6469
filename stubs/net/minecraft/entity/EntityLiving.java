// Stand-in for Minecraft 1.12.2 (not the game): a mob-like living entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }
}
