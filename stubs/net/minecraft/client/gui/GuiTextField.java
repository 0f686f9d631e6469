// Stand-in for Minecraft 1.12.2 (not the game): a one-line text field with real typing, cursor and selection (drawing left to the screen).
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField {

    private final FontRenderer font;
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private int selectionEnd;
    private boolean focused;
    private boolean background = true;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.height = height;
    }

    public void func_146185_a(boolean drawBackground) {
        background = drawBackground;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) {
            text = text.substring(0, length);
            func_146202_e();
        }
    }

    /**
     * Ignored here; Minecraft draws enabled text in this color.
     */
    public void func_146193_g(int color) {
    }

    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        func_146202_e();
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146195_b(boolean focus) {
        focused = focus;
    }

    public int func_146198_h() {
        return cursor;
    }

    public int func_146186_n() {
        return selectionEnd;
    }

    /** Puts the cursor at the end and clears the selection. */
    public void func_146202_e() {
        setCursor(text.length());
    }

    /** Moves the selection's far end; the text between the cursor and it is selected. */
    public void func_146199_i(int position) {
        selectionEnd = clamp(position);
    }

    private void setCursor(int position) {
        cursor = clamp(position);
        selectionEnd = cursor;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, text.length()));
    }

    /** Replaces the selection with the allowed characters of s, as far as the length limit lets them in. */
    private void write(String s) {
        StringBuilder allowed = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c >= ' ' && c != '\u00a7' && c != 127) {
                allowed.append(c);
            }
        }
        int from = Math.min(cursor, selectionEnd);
        int to = Math.max(cursor, selectionEnd);
        int room = maxLength - (text.length() - (to - from));
        String in = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        text = text.substring(0, from) + in + text.substring(to);
        setCursor(from + in.length());
    }

    /** Deletes the selection, or else one character before (-1) or after (1) the cursor. */
    private void delete(int direction) {
        if (cursor != selectionEnd) {
            write("");
            return;
        }
        int from = Math.min(cursor, cursor + direction);
        int to = Math.max(cursor, cursor + direction);
        if (from < 0 || to > text.length()) {
            return;
        }
        text = text.substring(0, from) + text.substring(to);
        setCursor(from);
    }

    /** Handles a key for a focused field; false when the field is not focused or ignores the key. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        // Plain keys only here; Minecraft also handles Ctrl+A, C, V and X and extends the
        // selection with Shift.
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                delete(-1);
                return true;
            case Keyboard.KEY_DELETE:
                delete(1);
                return true;
            case Keyboard.KEY_LEFT:
                setCursor(cursor - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                setCursor(cursor + 1);
                return true;
            case Keyboard.KEY_HOME:
                setCursor(0);
                return true;
            case Keyboard.KEY_END:
                func_146202_e();
                return true;
            default:
                if (typedChar >= ' ' && typedChar != '\u00a7' && typedChar != 127) {
                    write(String.valueOf(typedChar));
                    return true;
                }
                return false;
        }
    }

    /**
     * A click inside focuses the field and puts the cursor under the pointer; outside, focus is lost.
     * The text is taken from its start (the stand-in keeps no scroll offset).
     */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h
                && mouseY >= field_146210_g && mouseY < field_146210_g + height;
        focused = inside;
        if (inside && mouseButton == 0) {
            int dx = mouseX - field_146209_f - (background ? 4 : 0);
            setCursor(font.func_78269_a(text, dx).length());
        }
        return inside;
    }
}
