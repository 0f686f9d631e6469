// Stand-in for Minecraft 1.12.2 (not the game): a zombie.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityZombie extends EntityLiving {
    public EntityZombie(World world) {
        super(world);
        this.field_70131_O = 1.95F;
    }
}
