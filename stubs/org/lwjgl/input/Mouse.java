// Stand-in for LWJGL 2 (not the library): a mouse event queue that tests fill and screens read.
package org.lwjgl.input;

import java.util.ArrayDeque;

public final class Mouse {

    private static final ArrayDeque<int[]> QUEUE = new ArrayDeque<int[]>();
    /** button, state (1 pressed), x, y, wheel of the event last taken by next(). */
    private static int[] current = {-1, 0, 0, 0, 0};

    private Mouse() {
    }

    /** Stand-in: queues an event; button -1 is a move or wheel event; x, y are window pixels from the bottom-left. */
    public static void addEvent(int button, boolean state, int x, int y, int dwheel) {
        QUEUE.add(new int[]{button, state ? 1 : 0, x, y, dwheel});
    }

    /**
     * Works without Mouse.create(), whereas LWJGL's next throws IllegalStateException until the
     * mouse is created.
     */
    public static boolean next() {
        int[] e = QUEUE.poll();
        if (e == null) {
            return false;
        }
        current = e;
        return true;
    }

    public static int getEventButton() {
        return current[0];
    }

    public static boolean getEventButtonState() {
        return current[1] != 0;
    }

    public static int getEventX() {
        return current[2];
    }

    public static int getEventY() {
        return current[3];
    }

    public static int getEventDWheel() {
        return current[4];
    }
}
