/*
 * A Forge listener that intercepts sneaking right-clicks on lecterns holding a book, ahead of
 * other handlers and of the block's own activation. The empty-hand check always looks at the main
 * hand, whichever hand the event is for. Events for both hands are cancelled with SUCCESS, but the
 * book is taken only on the server, for the main-hand event.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Sneak-clicking an occupied lectern with an empty main hand takes its book.
 * The click is claimed at highest priority; any other click leaves the event
 * untouched.
 */
@Mod.EventBusSubscriber(modid = "rlcraftvillagertomes")
public final class LecternClickEvents {

    private LecternClickEvents() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        EntityPlayer player = event.getEntityPlayer();
        // If the player is not sneaking or is holding anything in the main hand, the event is left
        // untouched.
        if (!player.func_70093_af() || !player.func_184614_ca().func_190926_b()) {
            return;
        }
        IBlockState state = event.getWorld().func_180495_p(event.getPos());
        if (!(state.func_177230_c() instanceof BlockLedgerLectern) || !state.func_177229_b(BlockLedgerLectern.HAS_BOOK)) {
            return;
        }
        // Cancelling stops the block's own activation, so the book is taken here and not a second
        // time by BlockLedgerLectern's sneak branch.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        // Both sides cancel so the client also skips activation, but only the server moves the
        // book.
        if (event.getHand() == EnumHand.MAIN_HAND && !event.getWorld().field_72995_K) {
            BlockLedgerLectern.takeBook(event.getWorld(), event.getPos(), state, player);
        }
    }
}
