// Stand-in for Forge 1.12.2 (not Forge): hands out named network channels.
package net.minecraftforge.fml.common.network;

import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Set<String> channels = new HashSet<String>();

    public synchronized SimpleNetworkWrapper newSimpleChannel(String name) {
        if (!channels.add(name)) {
            throw new RuntimeException("That channel is already registered: " + name);
        }
        return new SimpleNetworkWrapper(name);
    }
}
