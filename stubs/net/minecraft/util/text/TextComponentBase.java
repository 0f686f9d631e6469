// Stand-in for Minecraft 1.12.2 (not the game): siblings and a plain style (colour and flags) for components.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {

    private final List<ITextComponent> siblings = new ArrayList<ITextComponent>();
    /** bold, italic, underlined, strikethrough, obfuscated; null means inherited. */
    final Boolean[] flags = new Boolean[5];
    TextFormatting color;

    @Override
    public ITextComponent func_150257_a(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return siblings;
    }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder(func_150261_e());
        for (ITextComponent sibling : siblings) {
            sb.append(sibling.func_150260_c());
        }
        return sb.toString();
    }

    @Override
    public String func_150254_d() {
        StringBuilder sb = new StringBuilder();
        formatted(sb, null, new boolean[5]);
        return sb.toString();
    }

    private static final TextFormatting[] FLAG_CODES = {TextFormatting.BOLD, TextFormatting.ITALIC,
            TextFormatting.UNDERLINE, TextFormatting.OBFUSCATED, TextFormatting.STRIKETHROUGH};
    private static final int[] FLAG_ORDER = {0, 1, 2, 4, 3};

    private void formatted(StringBuilder sb, TextFormatting parentColor, boolean[] parentFlags) {
        TextFormatting c = color != null ? color : parentColor;
        boolean[] f = new boolean[5];
        for (int i = 0; i < 5; i++) {
            f[i] = flags[i] != null ? flags[i] : parentFlags[i];
        }
        String text = func_150261_e();
        if (!text.isEmpty()) {
            if (c != null) {
                sb.append(c);
            }
            for (int i = 0; i < 5; i++) {
                if (f[FLAG_ORDER[i]]) {
                    sb.append(FLAG_CODES[i]);
                }
            }
            sb.append(text).append(TextFormatting.RESET);
        }
        for (ITextComponent sibling : siblings) {
            if (sibling instanceof TextComponentBase) {
                ((TextComponentBase) sibling).formatted(sb, c, f);
            } else {
                // A sibling of another class gets none of this component's colour or flags here,
                // whereas the game makes every appended sibling inherit its parent's style.
                sb.append(sibling.func_150254_d());
            }
        }
    }
}
