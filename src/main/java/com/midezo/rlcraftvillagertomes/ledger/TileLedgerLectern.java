/*
 * Keeps one item stack on the lectern block, saves it in NBT and mirrors it to clients. setBook,
 * removeBook and bookChanged all go through sync. On the server, sync triggers a block update, and
 * the update packet is built from the same NBT as a save. onDataPacket reads that packet back, so
 * the client's stack follows the server's.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Holds a ledger item placed on the lectern. */
public class TileLedgerLectern extends TileEntity {

    /**
     * Never null: an empty stack stands for an empty lectern.
     */
    private ItemStack book = ItemStack.field_190927_a;

    public ItemStack getBook() {
        return book;
    }

    /**
     * A non-empty stack that QuestLog does not accept still counts as no book.
     */
    public boolean hasBook() {
        return QuestLog.isLog(book);
    }

    public void setBook(ItemStack stack) {
        this.book = stack;
        sync();
    }

    /**
     * Hands back the previous stack, which may be empty, and leaves the lectern empty.
     */
    public ItemStack removeBook() {
        ItemStack taken = this.book;
        this.book = ItemStack.field_190927_a;
        sync();
        return taken;
    }

    /** Called when the placed ledger changes in place. */
    public void bookChanged() {
        sync();
    }

    /**
     * Requires that this tile is still the one at its position, that it holds a ledger, and that
     * the player is within 8 blocks of the block centre. 64 is the squared distance, so a player
     * exactly 8 blocks above passes and one 8.1 blocks away fails.
     */
    public boolean isUsableBy(EntityPlayer player) {
        return this.field_145850_b.func_175625_s(this.field_174879_c) == this && hasBook()
                && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D,
                this.field_174879_c.func_177956_o() + 0.5D,
                this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    /**
     * setBook can run before a world is attached, so the update is sent only when a world exists
     * and it is the server's.
     */
    private void sync() {
        func_70296_d();
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            // Passes the same state as old and new with flag 3 only to send the tile's update
            // packet to clients.
            this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Only a compound-typed "Book" tag is read. When it is absent the book becomes empty,
        // which is how an empty lectern reaches clients, since writing omits the tag.
        this.book = compound.func_150297_b("Book", 10) ? new ItemStack(compound.func_74775_l("Book"))
                : ItemStack.field_190927_a;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (!this.book.func_190926_b()) {
            compound.func_74782_a("Book", this.book.func_77955_b(new NBTTagCompound()));
        }
        return compound;
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
        // Replaces the client's stack with whatever the packet carries, including an empty one.
        func_145839_a(packet.func_148857_g());
    }

    /** Keeps this tile entity when only the block state changes, not the block itself. */
    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // Grows the box by one block on every side, giving a 3x3x3 region around the lectern.
        return new AxisAlignedBB(this.field_174879_c).func_186662_g(1.0D);
    }

}
