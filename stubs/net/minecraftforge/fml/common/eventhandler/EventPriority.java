// Stand-in for Minecraft 1.12.2 + Forge (not the game): handler order on the event bus, first to last.
package net.minecraftforge.fml.common.eventhandler;

/**
 * Forge also has LOW and LOWEST, which run after NORMAL; this stub stops at NORMAL.
 */
public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL
}
