// Stand-in for Minecraft 1.12.2 (not the game): a living entity that can be a child or grown up.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityLiving {
    public EntityAgeable(World world) {
        super(world);
    }
}
