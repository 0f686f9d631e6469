// Stand-in for Minecraft 1.12.2 (not the game): a living entity, with its random source.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final Random rand = new Random();

    public EntityLivingBase(World world) {
        super(world);
    }

    public Random func_70681_au() {
        return rand;
    }
}
