// Stand-in for Minecraft 1.12.2 + Forge (not the game): an entity's place, id, names, flags and the capabilities attached when it is made.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    // One counter for the whole JVM, so client and server views never reuse an id.
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_71093_bK;

    private final int entityId = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private boolean sneaking;
    private String customName = "";
    private NBTTagCompound entityData;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) {
            this.field_71093_bK = world.field_73011_w.getDimension();
        }
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<Entity>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new LinkedHashMap<ResourceLocation, ICapabilityProvider>(event.getCapabilities());
    }

    public int func_145782_y() {
        return entityId;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public void func_184221_a(UUID id) {
        this.uuid = id;
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    /** The box from the entity's feet, width wide and height tall, at its current position. */
    public AxisAlignedBB func_174813_aQ() {
        // Built from the position on each call here; Minecraft keeps a stored box that setPosition
        // moves.
        double half = field_70130_N / 2.0D;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
                field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
    }

    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176733_a(field_70177_z);
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneak) {
        this.sneaking = sneak;
    }

    /** Forge's persistent per-entity data. */
    public NBTTagCompound getEntityData() {
        if (entityData == null) {
            entityData = new NBTTagCompound();
        }
        return entityData;
    }

    public void func_96094_a(String name) {
        this.customName = name == null ? "" : name;
    }

    public String func_95999_t() {
        return customName;
    }

    public boolean func_145818_k_() {
        return !customName.isEmpty();
    }

    /** The custom name, else the entity's plain name (e.g. "Villager"). */
    public String func_70005_c_() {
        if (func_145818_k_()) {
            return customName;
        }
        // Uses the class name here; Minecraft translates the entity's registered name.
        Class<?> c = getClass();
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        String simple = c.getSimpleName().replaceFirst("^Entity", "");
        return simple.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }

    public ITextComponent func_145748_c_() {
        // A plain text component here; Minecraft adds team formatting, a hover event and the UUID
        // as insertion.
        return new TextComponentString(func_70005_c_());
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities.values()) {
            if (provider.hasCapability(capability, facing)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities.values()) {
            T found = provider.getCapability(capability, facing);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
