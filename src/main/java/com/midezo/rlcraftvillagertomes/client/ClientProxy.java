package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.CommonProxy;
import com.midezo.rlcraftvillagertomes.bounty.BountyNote;
import com.midezo.rlcraftvillagertomes.ledger.LedgerView;
import com.midezo.rlcraftvillagertomes.ledger.TileLedgerLectern;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/**
 * Client-side proxy: TESR and keybind registration, plus the handlers that
 * show server-sent wards, notices, bounty notes and ledgers on the client
 * thread.
 */
public class ClientProxy extends CommonProxy {

    @Override
    public void preInit() {
        // This renderer draws the lectern's book, which the block model leaves out.
        ClientRegistry.bindTileEntitySpecialRenderer(TileLedgerLectern.class, new LecternBookRenderer());
        BountyKey.register();
    }

    @Override
    public void showWard(final int entityId, final int mode) {
        // Runs later on the client thread, like every handler here; the arguments are final so the
        // Runnable can capture them.
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                WardButton.setState(entityId, mode);
            }
        });
    }

    @Override
    public void showNotice(final byte tone, final String json) {
        final Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(new Runnable() {
            @Override
            public void run() {
                // components cross the network as json; strip the formatting here
                ITextComponent text;
                // Bad json and a null result both end here, and no notice is shown.
                try {
                    text = ITextComponent.Serializer.func_150699_a(json);
                } catch (RuntimeException malformed) {
                    text = null;
                }
                if (text == null) {
                    return;
                }
                String plain = TextFormatting.func_110646_a(text.func_150260_c());
                // A notice that is empty once formatting is stripped is dropped.
                if (plain == null || plain.isEmpty()) {
                    return;
                }
                // The colour comes back from the tone, since the formatting codes were stripped
                // above.
                if (mc.field_71462_r instanceof NoticeTarget) {
                    ((NoticeTarget) mc.field_71462_r).showNotice(tone, plain);
                } else if (mc.field_71456_v != null) {
                    // no screen that takes notices: show it on the action bar
                    mc.field_71456_v.func_110326_a(NoticeTarget.actionBarColor(tone) + plain, false);
                }
            }
        });
    }

    @Override
    public void showNote(final NBTTagCompound tag) {
        final Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(new Runnable() {
            @Override
            public void run() {
                BountyNote note = BountyNote.fromTag(tag);
                // a newer note for the same villager revises the open one in place
                if (mc.field_71462_r instanceof GuiBountyNote
                        && ((GuiBountyNote) mc.field_71462_r).entityId() == note.entityId) {
                    ((GuiBountyNote) mc.field_71462_r).replace(note);
                    return;
                }
                // Otherwise the note opens as a new screen, replacing whatever screen is up,
                // including a note for another villager.
                mc.func_147108_a(new GuiBountyNote(note));
            }
        });
    }

    @Override
    public void showLedger(final NBTTagCompound tag) {
        final Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(new Runnable() {
            @Override
            public void run() {
                LedgerView view = LedgerView.fromTag(tag);
                // an update for the already open ledger refreshes it in place
                // instead of reopening the screen
                if (mc.field_71462_r instanceof GuiLedger
                        && ((GuiLedger) mc.field_71462_r).sameLedger(view)) {
                    ((GuiLedger) mc.field_71462_r).setView(view);
                } else {
                    // Any other screen, including a ledger for a different ledger, is replaced by
                    // a new one.
                    mc.func_147108_a(new GuiLedger(view));
                }
            }
        });
    }
}
