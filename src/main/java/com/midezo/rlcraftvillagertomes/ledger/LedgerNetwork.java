/*
 * Declares the mod's single network channel and the message and handler pairs it carries. register
 * binds each pair to a fixed discriminator from 0 to 7 and to the side that receives it. Four
 * messages travel from server to client, and their handlers call a proxy method directly from
 * onMessage. Four travel from client to server, and their handlers wrap the work in a Runnable
 * handed to the sending player's server world. The ward, reroll and bounty messages carry only raw
 * ints and bytes, the notice carries a string, and the view, note and action messages carry NBT
 * tags.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.RLCraftVillagerTomes;
import com.midezo.rlcraftvillagertomes.TomeLearningHandler;
import com.midezo.rlcraftvillagertomes.bounty.SlotRequests;
import com.midezo.rlcraftvillagertomes.ward.WardEvents;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * One channel for the ledger, ward, note, notice and bounty messages. Every ledger action
 * names its villager explicitly, so the server can re-validate against real world state
 * instead of trusting the rendered view.
 */
public final class LedgerNetwork {

    /**
     * Client and server must open the channel under the same name, and all eight message types
     * share it.
     */
    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("rlcraftvillagertomes");

    /**
     * These codes are sent in ActionMessage.action and compared by LedgerActions.handle. A byte
     * outside 0 to 6 is still accepted but runs no action branch.
     */
    public static final byte ACTION_DELIVER = 0;
    public static final byte ACTION_REMOVE = 1;
    public static final byte ACTION_RENAME = 2;
    public static final byte ACTION_MARK = 3;
    public static final byte ACTION_FAVORITE = 4;
    public static final byte ACTION_BOOKMARK = 5;
    public static final byte ACTION_WARD = 6;

    private LedgerNetwork() {}

    /**
     * The discriminators and their sides must be identical on client and server. The id is what
     * pairs the incoming bytes with a message class.
     */
    public static void register() {
        CHANNEL.registerMessage(ViewHandler.class, ViewMessage.class, 0, Side.CLIENT);
        CHANNEL.registerMessage(ActionHandler.class, ActionMessage.class, 1, Side.SERVER);
        CHANNEL.registerMessage(WardStatusHandler.class, WardStatusMessage.class, 2, Side.CLIENT);
        CHANNEL.registerMessage(WardCycleHandler.class, WardCycleMessage.class, 3, Side.SERVER);
        CHANNEL.registerMessage(NoteHandler.class, NoteMessage.class, 4, Side.CLIENT);
        CHANNEL.registerMessage(NoticeHandler.class, NoticeMessage.class, 5, Side.CLIENT);
        CHANNEL.registerMessage(RerollHandler.class, RerollMessage.class, 6, Side.SERVER);
        CHANNEL.registerMessage(BountyKeyHandler.class, BountyKeyMessage.class, 7, Side.SERVER);
    }

    /** Server -> client: a ward status to show for the villager. */
    public static final class WardStatusMessage implements IMessage {

        /**
         * A plain int entity id, unlike ActionMessage, which names its villager by UUID.
         */
        public int entityId;
        public int mode;

        public WardStatusMessage() {}

        public WardStatusMessage(int entityId, int mode) {
            this.entityId = entityId;
            this.mode = mode;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            this.entityId = buf.readInt();
            // mode travels as a single byte, so values 0 to 127 arrive unchanged and larger ones
            // come back negative because readByte is signed.
            this.mode = buf.readByte();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(this.entityId);
            buf.writeByte(this.mode);
        }
    }

    public static final class WardStatusHandler implements IMessageHandler<WardStatusMessage, IMessage> {

        @Override
        public IMessage onMessage(final WardStatusMessage message, final MessageContext ctx) {
            // The ward display runs straight from onMessage, and no reply message is returned.
            RLCraftVillagerTomes.proxy.showWard(message.entityId, message.mode);
            return null;
        }
    }

    /** Client -> server: cycle the ward of this villager. */
    public static final class WardCycleMessage implements IMessage {

        public int entityId;

        public WardCycleMessage() {}

        public WardCycleMessage(int entityId) {
            this.entityId = entityId;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            this.entityId = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(this.entityId);
        }
    }

    public static final class WardCycleHandler implements IMessageHandler<WardCycleMessage, IMessage> {

        @Override
        public IMessage onMessage(final WardCycleMessage message, final MessageContext ctx) {
            // The sender is taken from the connection, not from the message, so the entity id is
            // the only value the client supplies.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The cycle is queued as a Runnable through the player's server world instead of
            // running directly inside onMessage.
            player.func_71121_q().func_152344_a(new Runnable() {

                @Override
                public void run() {
                    WardEvents.cycle(player, message.entityId);
                }
            });

            return null;
        }
    }

    /** Server -> client: a villager note to show. */
    public static final class NoteMessage implements IMessage {

        public NBTTagCompound note;

        public NoteMessage() {}

        public NoteMessage(NBTTagCompound note) {
            this.note = note;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // The whole tag goes through ByteBufUtils in both directions, so read and write stay
            // symmetric whatever keys the note holds.
            this.note = ByteBufUtils.readTag(buf);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeTag(buf, this.note);
        }
    }

    public static final class NoteHandler implements IMessageHandler<NoteMessage, IMessage> {

        @Override
        public IMessage onMessage(final NoteMessage message, final MessageContext ctx) {
            RLCraftVillagerTomes.proxy.showNote(message.note);
            return null;
        }
    }

    /** Server -> client: a feedback notice with its tone. */
    public static final class NoticeMessage implements IMessage {

        public byte tone;
        /** The notice text in JSON form. */
        public String json;

        public NoticeMessage() {}

        public NoticeMessage(byte tone, String json) {
            this.tone = tone;
            this.json = json;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            this.tone = buf.readByte();
            // The read order must mirror toBytes: the tone byte first, then the UTF-8 string.
            this.json = ByteBufUtils.readUTF8String(buf);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeByte(this.tone);
            ByteBufUtils.writeUTF8String(buf, this.json);
        }
    }

    public static final class NoticeHandler implements IMessageHandler<NoticeMessage, IMessage> {

        @Override
        public IMessage onMessage(final NoticeMessage message, final MessageContext ctx) {
            RLCraftVillagerTomes.proxy.showNotice(message.tone, message.json);
            return null;
        }
    }

    /** Client -> server: reroll this villager's current request. */
    public static final class RerollMessage implements IMessage {

        public int entityId;

        public RerollMessage() {}

        public RerollMessage(int entityId) {
            this.entityId = entityId;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            this.entityId = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(this.entityId);
        }
    }

    public static final class RerollHandler implements IMessageHandler<RerollMessage, IMessage> {

        @Override
        public IMessage onMessage(final RerollMessage message, final MessageContext ctx) {
            // As with the ward cycle, only the entity id comes from the client, and
            // SlotRequests.reroll gets the player taken from the server connection.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(new Runnable() {

                @Override
                public void run() {
                    SlotRequests.reroll(player, message.entityId);
                }
            });

            return null;
        }
    }

    /** Client -> server: the bounty hotkey was pressed on this villager. */
    public static final class BountyKeyMessage implements IMessage {

        public int entityId;

        public BountyKeyMessage() {}

        public BountyKeyMessage(int entityId) {
            this.entityId = entityId;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            this.entityId = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(this.entityId);
        }
    }

    public static final class BountyKeyHandler implements IMessageHandler<BountyKeyMessage, IMessage> {

        @Override
        public IMessage onMessage(final BountyKeyMessage message, final MessageContext ctx) {
            // The bounty lookup is queued the same way as the other client-to-server messages and
            // receives the player from the connection.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(new Runnable() {

                @Override
                public void run() {
                    TomeLearningHandler.showBounty(player, message.entityId);
                }
            });

            return null;
        }
    }

    /** Server -> client: the current view of a ledger. */
    public static final class ViewMessage implements IMessage {

        /**
         * Holds the output of LedgerView.toTag. The action message's where tag is read back with
         * LedgerView.fromTag, so both use the same layout.
         */
        public NBTTagCompound view;

        public ViewMessage() {}

        public ViewMessage(NBTTagCompound view) {
            this.view = view;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            this.view = ByteBufUtils.readTag(buf);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeTag(buf, this.view);
        }
    }

    public static final class ViewHandler implements IMessageHandler<ViewMessage, IMessage> {

        @Override
        public IMessage onMessage(final ViewMessage message, final MessageContext ctx) {
            RLCraftVillagerTomes.proxy.showLedger(message.view);
            return null;
        }
    }

    /** Client -> server: a ledger action on one villager. */
    public static final class ActionMessage implements IMessage {

        /**
         * A LedgerView tag naming the book's source, hand and pos. handle also reads the strings
         * "name" and "marker" from it for rename and mark.
         */
        public NBTTagCompound where;
        public byte action;
        public UUID villager;

        public ActionMessage() {}

        public ActionMessage(NBTTagCompound where, byte action, UUID villager) {
            this.where = where;
            this.action = action;
            this.villager = villager;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            this.where = ByteBufUtils.readTag(buf);
            this.action = buf.readByte();
            // The UUID is read as two longs, most significant first, matching toBytes. Java
            // evaluates the arguments left to right, so the order holds.
            this.villager = new UUID(buf.readLong(), buf.readLong());
        }

        @Override
        public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeTag(buf, this.where);
            buf.writeByte(this.action);
            buf.writeLong(this.villager.getMostSignificantBits());
            buf.writeLong(this.villager.getLeastSignificantBits());
        }
    }

    public static final class ActionHandler implements IMessageHandler<ActionMessage, IMessage> {

        @Override
        public IMessage onMessage(final ActionMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The player comes from the server connection, so LedgerActions.handle checks the
            // action against that player's own world and inventory.
            player.func_71121_q().func_152344_a(new Runnable() {

                @Override
                public void run() {
                    LedgerActions.handle(player, message);
                }
            });

            return null;
        }
    }
}
