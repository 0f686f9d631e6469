// Stand-in for Forge 1.12.2 (not Forge): a message channel inside one JVM; each message is written and read back over a ByteBuf.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The single-player link: sendTo delivers to the client-side handler, sendToServer to the
 * server-side handler as sent by the server's (first and only) player. Delivery happens at once
 * on the calling thread. A handler's reply goes back the other way.
 */
public class SimpleNetworkWrapper {

    private final String name;
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<Class<? extends IMessage>, Integer>();
    private final Map<Side, Map<Class<? extends IMessage>, IMessageHandler<IMessage, IMessage>>> handlers =
            new EnumMap<Side, Map<Class<? extends IMessage>, IMessageHandler<IMessage, IMessage>>>(Side.class);

    public SimpleNetworkWrapper(String name) {
        this.name = name;
        for (Side side : Side.values()) {
            handlers.put(side, new HashMap<Class<? extends IMessage>, IMessageHandler<IMessage, IMessage>>());
        }
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> type, int discriminator, Side side) {
        Class<? extends IMessage> known = types.get(discriminator);
        if (known != null && known != type) {
            throw new IllegalArgumentException("Discriminator " + discriminator + " on " + name + " is taken by " + known);
        }
        types.put(discriminator, type);
        discriminators.put(type, discriminator);
        handlers.get(side).put(type, (IMessageHandler<IMessage, IMessage>) instantiate(handlerClass));
    }

    /** Stand-in: the registered message types by discriminator. */
    public Map<Integer, Class<? extends IMessage>> registeredMessages() {
        return Collections.unmodifiableMap(types);
    }

    /** Server to client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        // The player argument is ignored and every message reaches the one client-side handler
        // set, whereas Forge sends it only over that player's connection.
        deliver(message, Side.CLIENT, null);
    }

    /** Client to server; nothing is sent while no server with a player runs. */
    public void sendToServer(IMessage message) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        List<EntityPlayerMP> players = server == null ? null : server.func_184103_al().func_181057_v();
        if (players == null || players.isEmpty()) {
            return;
        }
        deliver(message, Side.SERVER, players.get(0));
    }

    private void deliver(IMessage message, Side to, EntityPlayerMP sender) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName()
                    + " on channel " + name);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);

        Class<? extends IMessage> type = types.get((int) buf.readUnsignedByte());
        IMessage received = instantiate(type);
        received.fromBytes(buf);
        buf.release();

        IMessageHandler<IMessage, IMessage> handler = handlers.get(to).get(type);
        if (handler == null) {
            throw new IllegalStateException("No " + to + " handler for " + type.getName() + " on channel " + name);
        }
        IMessage reply = handler.onMessage(received,
                new MessageContext(sender == null ? null : sender.field_71135_a));
        if (reply != null) {
            if (to == Side.SERVER) {
                sendTo(reply, sender);
            } else {
                sendToServer(reply);
            }
        }
    }

    private static <T> T instantiate(Class<T> type) {
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName() + " through its no-argument constructor", e);
        }
    }
}
