// Stand-in for Minecraft 1.12.2 + Forge (not the game): a world of entities, block states and tile entities, with its time.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    private final MapStorage mapStorage;
    private long totalTime;
    // Dead entities stay listed, as they do in the game until the end of the tick; the stand-in has no ticks.
    private final Map<Integer, Entity> entities = new LinkedHashMap<Integer, Entity>();
    private final Map<BlockPos, IBlockState> states = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<BlockPos, TileEntity>();

    protected World(boolean isRemote, int dimension) {
        this(isRemote, dimension, new MapStorage());
    }

    protected World(boolean isRemote, int dimension, MapStorage mapStorage) {
        this.field_72995_K = isRemote;
        this.field_73011_w = new WorldProvider(dimension);
        this.mapStorage = mapStorage;
    }

    public long func_82737_E() {
        return totalTime;
    }

    public void func_82738_a(long time) {
        totalTime = time;
    }

    public MapStorage func_175693_T() {
        return mapStorage;
    }

    /** Fires EntityJoinWorldEvent; a cancelled event keeps the entity out. */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
            return false;
        }
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.getDimension();
        entities.put(entity.func_145782_y(), entity);
        return true;
    }

    @Nullable
    public Entity func_73045_a(int id) {
        return entities.get(id);
    }

    /** Entities of the class whose box intersects the given one. */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        // No spectator filter here; in the game this overload leaves out spectating players.
        List<T> found = new ArrayList<T>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && e.func_174813_aQ().func_72326_a(box)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    protected Iterable<Entity> loadedEntities() {
        return entities.values();
    }

    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = states.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    /**
     * Changes the block: on the server the old block's breakBlock runs when the block changes, the
     * old tile entity goes when its shouldRefresh says so, and a new block with a tile entity gets one.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // The flags argument is never read here; in the game it chooses whether clients and
        // neighbouring blocks are told of the change.
        IBlockState old = func_180495_p(pos);
        if (old == state) {
            return false;
        }
        Block oldBlock = old.func_177230_c();
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (!field_72995_K) {
            if (oldBlock != block) {
                oldBlock.func_180663_b(this, pos, old);
            }
            TileEntity tile = tiles.get(pos);
            if (tile != null && tile.shouldRefresh(this, pos, old, state)) {
                tiles.remove(pos);
            }
        }
        if (block.hasTileEntity(state) && !tiles.containsKey(pos)) {
            TileEntity tile = block.createTileEntity(this, state);
            if (tile != null) {
                tile.func_145834_a(this);
                tile.func_174878_a(pos);
                tiles.put(pos, tile);
            }
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /**
     * Only drops the map entry here; in the game the removed tile entity is also invalidated.
     */
    public void func_175713_t(BlockPos pos) {
        tiles.remove(pos);
    }

    /** Block update to clients and neighbours: nothing to do in the stand-in. */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
    }

    /**
     * Both playSound overloads are empty here; in the game they pass the sound on to the world's
     * listeners, which send it to nearby players.
     */
    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category,
            float volume, float pitch) {
    }

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound,
            SoundCategory category, float volume, float pitch) {
    }
}
