/*
 * Sends status lines and bounty notes to a player over LedgerNetwork.CHANNEL, and does nothing
 * when the player is not an EntityPlayerMP. The plain-string overload of notify wraps the text in
 * a TextComponentString and delegates to the component overload, which sends the component as JSON
 * in a NoticeMessage. scroll builds a BountyNote from the villager and its knowledge, may set a
 * banner on it, and sends its tag in a NoteMessage.
 */
package com.midezo.rlcraftvillagertomes;

import com.midezo.rlcraftvillagertomes.bounty.BountyNote;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/** Sends status lines and bounty notes to players. */
public final class Feedback {

    /** Status-line tones. */
    public static final byte GOOD = 0;
    /**
     * INFO, WARN and BAD are sent as the tone byte; the client decides how each one looks.
     */
    public static final byte INFO = 1;
    public static final byte WARN = 2;
    public static final byte BAD = 3;

    private Feedback() {}

    public static void notify(EntityPlayer player, byte tone, String text) {
        notify(player, tone, new TextComponentString(text));
    }

    /** Any text component, sent serialized as JSON. */
    public static void notify(EntityPlayer player, byte tone,
            ITextComponent text) {
        // The channel can only address server-side player objects, so a call with a client-side
        // player sends nothing.
        if (player instanceof EntityPlayerMP)
            LedgerNetwork.CHANNEL.sendTo(new LedgerNetwork.NoticeMessage(
                    tone, ITextComponent.Serializer.func_150696_a(text)),
                    (EntityPlayerMP) player);
    }

    /** Send a villager's bounty note, with an optional banner line. */
    public static void scroll(EntityPlayer player, EntityVillager villager,
            ITomeKnowledge know, byte tone, String line) {
        if (player instanceof EntityPlayerMP) {
            // The note is built at send time, so it reflects the villager's current request,
            // slots, chance and ward.
            BountyNote note = BountyNote.of(villager, know);
            // With a null line the banner stays the note's default "" and bannerTone stays 0, the
            // value of GOOD, whatever tone was passed.
            if (line != null) { note.banner = line; note.bannerTone = tone; }
            LedgerNetwork.CHANNEL.sendTo(
                    new LedgerNetwork.NoteMessage(note.toTag()),
                    (EntityPlayerMP) player);
        }
    }
}
