// Stand-in for Minecraft 1.12.2 (not the game): a villager, and the player trading with it.
package net.minecraft.entity.passive;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityVillager extends EntityAgeable implements IMerchant {
    private EntityPlayer customer;

    public EntityVillager(World world) {
        super(world);
        this.field_70131_O = 1.95F;
    }

    public void func_70932_a_(@Nullable EntityPlayer player) {
        this.customer = player;
    }

    @Nullable
    public EntityPlayer func_70931_l_() {
        return customer;
    }
}
