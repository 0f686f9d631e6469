// Stand-in for LWJGL 2 (not the library): a keyboard event queue that tests fill and screens read.
package org.lwjgl.input;

import java.util.ArrayDeque;

public final class Keyboard {

    public static final int KEY_NONE = 0;
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_E = 18;
    public static final int KEY_RETURN = 28;
    public static final int KEY_NUMPADENTER = 156;
    public static final int KEY_HOME = 199;
    public static final int KEY_PRIOR = 201;
    public static final int KEY_LEFT = 203;
    public static final int KEY_RIGHT = 205;
    public static final int KEY_END = 207;
    public static final int KEY_NEXT = 209;
    public static final int KEY_DELETE = 211;

    private static final class Event {
        final int key;
        final char character;
        final boolean state;

        Event(int key, char character, boolean state) {
            this.key = key;
            this.character = character;
            this.state = state;
        }
    }

    private static final ArrayDeque<Event> QUEUE = new ArrayDeque<Event>();
    private static Event current = new Event(0, '\0', false);

    private Keyboard() {
    }

    /** Stand-in: queues a key event (state true = pressed). */
    public static void addEvent(int key, char character, boolean state) {
        QUEUE.add(new Event(key, character, state));
    }

    /**
     * Works without Keyboard.create(), whereas LWJGL's next throws IllegalStateException until the
     * keyboard has been created.
     */
    public static boolean next() {
        Event e = QUEUE.poll();
        if (e == null) {
            return false;
        }
        current = e;
        return true;
    }

    public static int getEventKey() {
        return current.key;
    }

    public static char getEventCharacter() {
        return current.character;
    }

    public static boolean getEventKeyState() {
        return current.state;
    }

    /** Key repeat is not simulated. */
    public static void enableRepeatEvents(boolean enable) {
    }
}
