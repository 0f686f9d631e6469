// Stand-in for Minecraft 1.12.2 (not the game): a kind of damage and the entities behind it.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {

    public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
    public static final DamageSource field_76372_a = new DamageSource("inFire");

    private final Entity trueSource;

    public DamageSource(String damageType) {
        this(damageType, null);
    }

    private DamageSource(String damageType, Entity trueSource) {
        // The type name is dropped here; the game keeps it.
        this.trueSource = trueSource;
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        // This is a plain DamageSource here, not the game's EntityDamageSource subclass, so an
        // instanceof test on that class fails.
        return new DamageSource("player", player);
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new DamageSource("mob", mob);
    }

    /** The entity responsible (the shooter of an arrow, the attacker of a melee hit). */
    @Nullable
    public Entity func_76346_g() {
        return trueSource;
    }
}
