// Stand-in for Minecraft 1.12.2 (not the game): measures text (6 px a character, section codes free) and logs what a frame drew.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FontRenderer {

    private static final int CHAR_W = 6;

    /** A string drawn this frame. */
    public static final class Drawn {
        public final String text;
        public final int x;
        public final int y;

        Drawn(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    /** A tooltip drawn this frame. */
    public static final class Tooltip {
        public final List<String> lines;
        public final int x;
        public final int y;

        Tooltip(List<String> lines, int x, int y) {
            this.lines = Collections.unmodifiableList(new ArrayList<String>(lines));
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return lines + " @" + x + "," + y;
        }
    }

    /** The frame log: what was drawn since ForgeHooksClient.drawScreen last began a frame. */
    private final List<Drawn> strings = new ArrayList<Drawn>();
    private final List<Tooltip> tooltips = new ArrayList<Tooltip>();

    /** Stand-in: the strings drawn this frame, in order. */
    public List<Drawn> drawnStrings() {
        return Collections.unmodifiableList(strings);
    }

    /** Stand-in: the text of the strings drawn this frame, in order. */
    public List<String> drawnText() {
        List<String> text = new ArrayList<String>();
        for (Drawn drawn : strings) {
            text.add(drawn.text);
        }
        return text;
    }

    /** Stand-in: the tooltips drawn this frame, in order. */
    public List<Tooltip> tooltips() {
        return Collections.unmodifiableList(tooltips);
    }

    /** Stand-in: empties the frame log. */
    public void clearFrame() {
        strings.clear();
        tooltips.clear();
    }

    /** Stand-in: logs a tooltip (GuiScreen's hovering text). */
    public void logTooltip(List<String> lines, int x, int y) {
        tooltips.add(new Tooltip(lines, x, y));
    }

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                // Bold adds no width here, whereas vanilla adds a pixel for each bold character.
                w += CHAR_W;
            }
        }
        return w;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        strings.add(new Drawn(text, x, y));
        return x + func_78256_a(text);
    }

    /** The longest start of the text that is at most width wide. */
    public String func_78269_a(String text, int width) {
        int w = 0;
        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) == '\u00a7') {
                i = Math.min(text.length(), i + 2);
                continue;
            }
            if (w + CHAR_W > width) {
                break;
            }
            // Bold adds no width here either, unlike vanilla's trimming.
            w += CHAR_W;
            i++;
        }
        return text.substring(0, i);
    }

    /** Word-wraps to the width, breaking at spaces and newlines; formatting carries over to the next line. */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        String rest = text;
        while (true) {
            int end = lineEnd(rest, width);
            if (end >= rest.length()) {
                lines.add(rest);
                return lines;
            }
            String line = rest.substring(0, end);
            lines.add(line);
            char c = rest.charAt(end);
            rest = activeFormats(line) + rest.substring(end + (c == ' ' || c == '\n' ? 1 : 0));
        }
    }

    /** Where the first line of the text ends: a newline, the last space that fits, or the last character that fits. */
    private static int lineEnd(String text, int width) {
        int w = 0;
        int space = -1;
        boolean visible = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                return i;
            }
            if (c == '\u00a7') {
                i++;
                continue;
            }
            if (c == ' ') {
                space = i;
            }
            w += CHAR_W;
            if (w > width) {
                if (space > 0) {
                    return space;
                }
                return visible ? i : i + 1;
            }
            visible = true;
        }
        return text.length();
    }

    /** The colour and style codes still in force at the end of the text. */
    private static String activeFormats(String text) {
        String color = "";
        StringBuilder styles = new StringBuilder();
        for (int i = 0; i + 1 < text.length(); i++) {
            if (text.charAt(i) != '\u00a7') {
                continue;
            }
            char f = Character.toLowerCase(text.charAt(++i));
            if (f >= 'k' && f <= 'o') {
                styles.append('\u00a7').append(f);
            } else {
                color = f == 'r' ? "" : "\u00a7" + f;
                styles.setLength(0);
            }
        }
        return color + styles;
    }
}
