// Stand-in for Minecraft 1.12.2 (not the game): what the crosshair points at.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {

    public RayTraceResult.Type field_72313_a;
    public Entity field_72308_g;

    public RayTraceResult(Entity entity) {
        this.field_72313_a = Type.ENTITY;
        this.field_72308_g = entity;
    }

    public enum Type {
        /**
         * Only ENTITY exists here; the game also has MISS and BLOCK.
         */
        ENTITY
    }
}
