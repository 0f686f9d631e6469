// Stand-in for Forge 1.12.2 (not Forge): on the server, the connection a message arrived from.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {

    private final NetHandlerPlayServer serverHandler;

    /** Stand-in constructor: the server handler is null for a message the client received. */
    public MessageContext(NetHandlerPlayServer serverHandler) {
        this.serverHandler = serverHandler;
    }

    /**
     * Gives null for a message the client received, whereas Forge's version casts its handler and
     * throws ClassCastException there.
     */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
