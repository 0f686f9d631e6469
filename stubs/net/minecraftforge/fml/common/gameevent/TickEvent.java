// Stand-in for Minecraft 1.12.2 + Forge (not the game): tick events, fired at the end of a tick.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event {
    /**
     * Only END exists here; Forge also has START, fired at the start of each tick.
     */
    public enum Phase {
        END
    }

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
