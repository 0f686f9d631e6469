// Stand-in for Minecraft 1.12.2 (not the game): a zombie villager, which a cure turns back into a villager.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityZombieVillager extends EntityZombie {
    public EntityZombieVillager(World world) {
        super(world);
    }
}
