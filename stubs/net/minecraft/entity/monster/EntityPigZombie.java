// Stand-in for Minecraft 1.12.2 (not the game): a zombie pigman, a kind of zombie.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityPigZombie extends EntityZombie {
    public EntityPigZombie(World world) {
        super(world);
    }
}
