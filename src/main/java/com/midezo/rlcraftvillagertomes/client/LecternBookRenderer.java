/*
 * Draws the lectern's book every frame. It returns early when there is no book, no world, or the
 * block at the tile's position is no longer a ledger lectern. Otherwise it moves, turns, tilts and
 * shrinks the item model inside one matrix push and pop, so none of these transforms leak into
 * other rendering.
 */
package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.ledger.BlockLedgerLectern;
import com.midezo.rlcraftvillagertomes.ledger.TileLedgerLectern;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

/** Draws the placed ledger lying open on the lectern's sloped desk, turned to the block's facing. */
public class LecternBookRenderer extends TileEntitySpecialRenderer<TileLedgerLectern> {

    @Override
    public void func_192841_a(TileLedgerLectern tile, double x, double y, double z, float partialTicks,
            int destroyStage, float alpha) {
        if (!tile.hasBook() || tile.func_145831_w() == null) {
            return;
        }
        IBlockState state = tile.func_145831_w().func_180495_p(tile.func_174877_v());
        // The state is read from the world, so a tile left behind after its block changed is
        // skipped instead of reading a FACING property its block lacks.
        if (!(state.func_177230_c() instanceof BlockLedgerLectern)) {
            return;
        }
        GlStateManager.func_179094_E();
        // x, y and z are relative to the camera; the offsets reach the centre of the block near
        // its top, where the desk is.
        GlStateManager.func_179137_b(x + 0.5D, y + 0.95D, z + 0.5D);
        // Turned so the book's top edge points away from the reader in front of the desk.
        GlStateManager.func_179114_b(-state.func_177229_b(BlockLedgerLectern.FACING).func_185119_l(), 0.0F, 1.0F, 0.0F);
        // Laid on the desk, tilted toward the reader like the desk's slope.
        GlStateManager.func_179114_b(90.0F - 22.5F, 1.0F, 0.0F, 0.0F);
        // Shrinks the model to 60% so it fits on the desk.
        GlStateManager.func_179152_a(0.6F, 0.6F, 0.6F);
        Minecraft.func_71410_x().func_175599_af().func_181564_a(tile.getBook(), ItemCameraTransforms.TransformType.FIXED);
        // Pops the matrix pushed above; only the early returns, which come before the push, skip
        // it.
        GlStateManager.func_179121_F();
    }
}
