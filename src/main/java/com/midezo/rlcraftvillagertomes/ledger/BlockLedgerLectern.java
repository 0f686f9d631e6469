/*
 * A horizontal-facing lectern block that holds one quest log in its tile entity, with a has_book
 * flag in the block state that follows whether the tile holds a stack. Right-clicking with a log
 * places a one-count copy. When a book is present, a main-hand click on the server either opens
 * the lectern screen or, if the player is sneaking empty-handed, takes the book back. placeBook
 * and takeBook change the tile first and then the block state, and breaking the block drops
 * whatever the tile still holds.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.quest.QuestLog;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Right-click with a quest log to place it on the lectern.
 * Shift-click empty-handed to pick the log back up; plain right-click opens it.
 */
public class BlockLedgerLectern extends Block {

    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyBool HAS_BOOK = PropertyBool.func_177716_a("has_book");

    /** Meta bit for HAS_BOOK; the low two bits hold FACING. */
    private static final int META_HAS_BOOK = 4;

    /**
     * A full block footprint cut to 15/16 of a block tall.
     */
    private static final AxisAlignedBB SHAPE = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.9375D, 1.0D);

    public BlockLedgerLectern(Material material, SoundType sound, float hardness) {
        super(material);
        // Resistance is five times the hardness, and light opacity 0 lets light pass through.
        this.func_149711_c(hardness);
        this.func_149752_b(hardness * 5.0F);
        this.func_149672_a(sound);
        this.func_149713_g(0);

        // The default state faces north with no book.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(HAS_BOOK, Boolean.FALSE));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, HAS_BOOK);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The low two bits choose the horizontal facing and bit value 4 is the book flag; for
        // example meta 6 gives facing index 6 & 3 = 2, and a book because 6 & 4 = 4.
        return this.func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(HAS_BOOK, (meta & META_HAS_BOOK) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // This reverses the decoding: facing index 2 with a book gives 2 | 4 = 6, so every state
        // round-trips through meta values 0 to 7.
        int meta = state.func_177229_b(FACING).func_176736_b();
        if (state.func_177229_b(HAS_BOOK)) {
            meta |= META_HAS_BOOK;
        }
        return meta;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The desk front faces the player.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rotation) {
        // Rotation turns only FACING; HAS_BOOK is carried over unchanged.
        return state.func_177226_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }

    @SuppressWarnings("deprecation")
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // The same box is used for every state, with or without a book.
        return SHAPE;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // Not an opaque or full cube, so neighbouring faces still render around the shorter top.
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // UNDEFINED means no side offers a solid face for other blocks to attach to.
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileLedgerLectern();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        ItemStack held = player.func_184586_b(hand);

        // On an occupied lectern every click is consumed, so a held log cannot be placed over the
        // one already there.
        if (state.func_177229_b(HAS_BOOK)) {
            if (hand != EnumHand.MAIN_HAND) {
                // Off-hand clicks are swallowed without acting, so the action below runs once per
                // click and not once for each hand.
                return true;
            }
            // Only the server changes the tile or opens the screen; the client just reports
            // success.
            if (!world.field_72995_K) {
                if (player.func_70093_af() && held.func_190926_b()) {
                    takeBook(world, pos, state, player);
                } else if (player instanceof EntityPlayerMP) {
                    LedgerActions.openLectern((EntityPlayerMP) player, pos);
                }
            }
            return true;
        }

        // Legacy logs are accepted as well and are converted before placement.
        if (QuestLog.isLog(held) || QuestLog.isLegacyLog(held)) {
            if (!world.field_72995_K) {
                ItemStack book = QuestLog.isLegacyLog(held) ? QuestLog.convertLegacy(held) : held;
                // In creative mode a copy goes on the lectern and the held stack is left
                // untouched.
                placeBook(world, pos, state, player.field_71075_bZ.field_75098_d ? book.func_77946_l() : book);
                if (!player.field_71075_bZ.field_75098_d) {
                    // The shrink comes after placeBook has copied the stack; when book is the held
                    // stack itself, shrinking first would leave nothing to copy.
                    held.func_190918_g(1);
                }
            }
            return true;
        }

        // Any other item falls through, so its own use behaviour is not blocked.
        return false;
    }

    private static void placeBook(World world, BlockPos pos, IBlockState state, ItemStack stack) {
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileLedgerLectern)) {
            return;
        }
        // Copying and forcing count 1 gives the tile its own single item, apart from the held
        // stack, even when that stack holds several.
        ItemStack one = stack.func_77946_l();
        one.func_190920_e(1);
        ((TileLedgerLectern) tile).setBook(one);
        // Flag 3 sends the new state to clients and notifies neighbours, keeping has_book in step
        // with the tile.
        world.func_180501_a(pos, state.func_177226_a(HAS_BOOK, Boolean.TRUE), 3);
        world.func_184133_a(null, pos, ModContent.LEDGER_PUT, SoundCategory.BLOCKS, 1.0F, 1.0F);
    }

    /** Items are never destroyed for want of inventory room; they drop at the feet. */
    static void takeBook(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        // Package-private so the sneak-click event handler can take the book as well; a missing or
        // foreign tile entity leaves everything unchanged.
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileLedgerLectern)) {
            return;
        }
        ItemStack book = ((TileLedgerLectern) tile).removeBook();
        // The flag is cleared even if the tile held nothing, which brings a stale has_book back in
        // line.
        world.func_180501_a(pos, state.func_177226_a(HAS_BOOK, Boolean.FALSE), 3);
        if (!book.func_190926_b() && !player.field_71071_by.func_70441_a(book)) {
            player.func_71019_a(book, false);
        }
        // The same sound as placing, pitched down to 0.9.
        world.func_184133_a(null, pos, ModContent.LEDGER_PUT, SoundCategory.BLOCKS, 1.0F, 0.9F);
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileLedgerLectern) {
            ItemStack book = ((TileLedgerLectern) tile).removeBook();
            if (!book.func_190926_b()) {
                // The book drops one block up, shifted a quarter block toward the front; facing
                // east (x offset 1) puts it at x + 0.75 and z + 0.5.
                EnumFacing facing = state.func_177229_b(FACING);
                EntityItem dropped = new EntityItem(world,
                        pos.func_177958_n() + 0.5D + 0.25D * facing.func_82601_c(), pos.func_177956_o() + 1,
                        pos.func_177952_p() + 0.5D + 0.25D * facing.func_82599_e(), book);
                // Gives the item the default pickup delay before it can be collected.
                dropped.func_174869_p();
                world.func_72838_d(dropped);
            }
        }
        // The tile is emptied before the parent call runs, so the book is dropped only once.
        super.func_180663_b(world, pos, state);
    }
}
