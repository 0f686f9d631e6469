package com.midezo.rlcraftvillagertomes.client;

/**
 * A screen that can show a notice sent from the server.
 */
public interface NoticeTarget {

    /** Shows this notice on the screen. */
    void showNotice(byte tone, String text);

    /** The section code colouring a notice of this tone on the action bar. */
    static String actionBarColor(byte tone) {
        // Same tones as the note's banner: 0 green, 2 yellow, 3 red, any other white.
        switch (tone) {
            case 0:  return "\u00A7a";
            case 2:  return "\u00A7e";
            case 3:  return "\u00A7c";
            default: return "\u00A7f";
        }
    }
}
