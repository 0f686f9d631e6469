package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.Feedback;

/**
 * A screen that can show a notice sent from the server.
 */
public interface NoticeTarget {

    /** Shows this notice on the screen. */
    void showNotice(byte tone, String text);

    /** The section code colouring a notice of this tone on the action bar. */
    static String actionBarColor(byte tone) {
        // Same tones as the note's banner: GOOD green, WARN yellow, BAD red, any other white.
        switch (tone) {
            case Feedback.GOOD: return "\u00A7a";
            case Feedback.WARN: return "\u00A7e";
            case Feedback.BAD:  return "\u00A7c";
            default: return "\u00A7f";
        }
    }
}
