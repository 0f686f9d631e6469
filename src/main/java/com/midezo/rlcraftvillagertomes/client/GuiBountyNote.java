package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.Feedback;
import com.midezo.rlcraftvillagertomes.bounty.BountyItem;
import com.midezo.rlcraftvillagertomes.bounty.BountyNote;
import com.midezo.rlcraftvillagertomes.bounty.ItemPattern;
import com.midezo.rlcraftvillagertomes.bounty.SlotRequests;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * The bounty note: an unfurling scroll drawn over the world rather than inside
 * the trade menu. The paper texture is the scroll itself, with rolls drawn at
 * top and bottom. It opens by growing out of the centre and rolls back up when
 * closed.
 */
public class GuiBountyNote extends GuiScreen implements NoticeTarget {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("rlcraftvillagertomes", "textures/gui/bounty_scroll.png");

    /** The paper texture, and where it sits on the sheet. */
    private static final int PAPER_W = 200;
    /**
     * The rolls are cut from the sheet at v = 240, so each paper strip is at most 240 tall, and
     * 240 + 16 fills the 256-pixel sheet.
     */
    private static final int PAPER_TEX_H = 240;
    /**
     * The roll is 24 wider than the 200-wide paper, so it overhangs each side by 12.
     */
    private static final int ROLL_W = 224;
    private static final int ROLL_H = 16;
    /** The rolls overlap the paper's ends, so the ends hide inside them. */
    private static final int ROLL_OVERLAP = 5;

    private static final int PAD_X = 14;

    private static final long OPEN_MS = 420;
    private static final long CLOSE_MS = 230;

    /** Palette. */
    private static final int INK = 0xFF3B2A1C;
    private static final int INK_SOFT = 0xFF7D6A54;
    private static final int GREEN_TEXT = 0xFF1C6E2E;
    private static final int GREEN_BAND = 0x6688C47A;
    private static final int DONE_TEXT = 0xFFA6977E;

    private static final int ROW_H = 18;
    private static final int BUTTON_H = 14;
    private static final int BUTTON_FILL = 0x38FFF8E6;
    private static final int BUTTON_HOVER = 0x60FFF8E6;
    private static final int BUTTON_EDGE = 0x80806040;

    /** Mutable so a reroll can swap fresh contents in place and keep the paper open. */
    private BountyNote note;
    /** The villager's name, formatted once. */
    private String title;
    /** Where the reroll button was last drawn and how wide it is, for clicking and hover. */
    private int rerollX;
    private int rerollY;
    private int rerollW;
    /** A reroll is in flight; stops the button firing again before the answer comes back. */
    private boolean rerollSent;

    /**
     * Zero means never opened. The init hook runs again on a resize, so this keeps the opening
     * animation and sound from restarting. A zero closingAt means not closing.
     */
    private long openedAt;
    private long closingAt;
    private int paperH;

    /** The banner, wrapped to the paper's width on each layout. */
    private List<String> bannerLines = new ArrayList<>();

    public GuiBountyNote(BountyNote note) {
        this.note = note;
        this.title = parseName(note.name).func_150254_d();
    }

    /**
     * The name travels as a component's JSON; anything that does not parse is
     * read literally.
     */
    private static ITextComponent parseName(String json) {
        try {
            ITextComponent parsed = ITextComponent.Serializer.func_150699_a(json);
            if (parsed != null) {
                return parsed;
            }
        } catch (RuntimeException e) {
            // Not a component.
        }
        // A null name shows as "Villager".
        return new TextComponentString(json == null ? "Villager" : json);
    }

    public int entityId() {
        return note.entityId;
    }

    /**
     * Swaps in fresh contents after a reroll, keeping the paper open and in
     * place. The name goes through the same parse as the first one.
     */
    public void replace(BountyNote fresh) {
        this.note = fresh;
        this.title = parseName(fresh.name).func_150254_d();
        // Fresh contents end the pending reroll, so the button works again.
        this.rerollSent = false;
        layout();
    }

    /**
     * Returning false keeps the world running behind the note.
     */
    @Override
    public boolean func_73868_f() {
        return false;
    }

    // ---- NoticeTarget -------------------------------------------------------

    /**
     * A notice becomes the paper's banner, and the reroll button can be used
     * again.
     */
    @Override
    public void showNotice(byte tone, String text) {
        note.banner = text;
        note.bannerTone = tone;
        rerollSent = false;
        layout();
    }

    /**
     * Assumes the banner is never null. The text width is 200 - 28 = 172. The max is applied last,
     * so on a very short screen the paper stays 70 tall even if it overruns. For example, with a
     * 240-high screen and content of 300, the height is min(300, 192) = 192.
     */
    private void layout() {
        bannerLines = note.banner.isEmpty() ? new ArrayList<>() : field_146289_q.func_78271_c(note.banner, PAPER_W - PAD_X * 2);
        /* Clamped between a minimum height and the screen height less the rolls. */
        paperH = Math.max(70, Math.min(contentHeight(), field_146295_m - 32 - ROLL_H));
    }

    /** Banner colour for a notice tone. */
    private static int bannerColor(byte tone) {
        // INFO and any unknown tone fall back to ink.
        switch (tone) {
            case Feedback.GOOD: return GREEN_TEXT;
            case Feedback.WARN: return 0xFF8A5A00;
            case Feedback.BAD:  return 0xFF9A3B2E;
            default: return INK;
        }
    }

    @Override
    public void func_73866_w_() {
        layout();
        if (openedAt == 0) {
            openedAt = Minecraft.func_71386_F();
            // The pitch is random in 0.95 to 1.05.
            play(ModContent.SCROLL_OPEN, 0.95f + field_146297_k.field_71441_e.field_73012_v.nextFloat() * 0.1f);
        }
    }

    private void play(SoundEvent sound, float pitch) {
        // A null sound is skipped silently.
        if (sound != null) {
            field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(sound, pitch));
        }
    }

    /**
     * This must mirror drawContent's vertical steps. The 42 is 10 + 12 title + 12 subtitle + 8
     * torn edge. The chance block is 8 + 10 plus 10 per bonus, the ward is 6 + 10, and the footer
     * is 30. For example, two rows, a reroll and nothing else give 42 + 36 + 22 + 30 = 130.
     */
    private int contentHeight() {
        int h = 42 + (bannerLines.isEmpty() ? 0 : bannerLines.size() * 10 + 4);
        h += (note.full || note.wanted.isEmpty()) ? 14 : note.wanted.size() * ROW_H;
        if (note.chance) {
            h += 18 + note.bonuses.size() * 10;
        }
        if (!note.ward.isEmpty()) {
            h += 16;
        }
        if (note.rerollsLeft > 0) {
            h += 22;
        }
        return h + 30;
    }

    /** 0 closed, 1 fully open. Grows out of the centre, so it reads as unrolling. */
    private float openness() {
        long now = Minecraft.func_71386_F();
        // Closing wins over opening once it has started.
        if (closingAt != 0) {
            // Clamped so the value settles at exactly 0 or 1 instead of overshooting.
            float t = Math.min(1f, (now - closingAt) / (float) CLOSE_MS);
            return 1f - easeInOut(t);
        }
        float t = Math.min(1f, (now - openedAt) / (float) OPEN_MS);
        return easeOutCubic(t);
    }

    private static float easeOutCubic(float t) {
        float u = 1f - t;
        return 1f - u * u * u;
    }

    private static float easeInOut(float t) {
        // Symmetric: t = 0.5 gives 0.5.
        return t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        float p = openness();
        // Only a finished close dismisses the screen. Opening never reaches this.
        if (closingAt != 0 && p <= 0f) {
            field_146297_k.func_147108_a(null);
            return;
        }

        /* The world stays live; it just gets pushed back rather than blacked out. */
        int dim = (int) (0x88 * Math.min(1f, p * 1.4f));
        func_73734_a(0, 0, field_146294_l, field_146295_m, dim << 24);

        int cx = field_146294_l / 2;
        int cy = field_146295_m / 2;
        int paperX = cx - PAPER_W / 2;
        int paperY = cy - paperH / 2;

        /* The visible slice of the paper, growing from the centre. */
        int reveal = Math.round(paperH * p);
        int top = cy - reveal / 2;
        int bottom = top + reveal;

        ItemStack hovered = ItemStack.field_190927_a;
        List<String> tip = null;
        if (reveal > 0) {
            // The box is set before enabling, so the first clipped draw already uses it.
            scissor(paperX, top, PAPER_W, reveal);
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            drawPaper(paperX, paperY);
            /* Only clickable once fully open and not closing. */
            boolean interactive = p >= 1f && closingAt == 0;
            hovered = drawContent(paperX + PAD_X, paperY, mouseX, mouseY, interactive);
            if (interactive && overReroll(mouseX, mouseY)) {
                tip = rerollTip();
            }
            // Turned off before the rolls and tooltips, so they are not clipped to the slice.
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
        }

        /* Rolls at both ends, so the edges read as paper rather than a cut-out rectangle. */
        int rollX = cx - ROLL_W / 2;
        // The rolls track the revealed edges. At p = 0 both sit at the centre, top at cy - 11 and
        // bottom at cy - 5.
        drawRoll(rollX, top - ROLL_H + ROLL_OVERLAP);
        drawRoll(rollX, bottom - ROLL_OVERLAP);

        // An item tooltip takes precedence over the reroll tip.
        if (!hovered.func_190926_b()) {
            func_146285_a(hovered, mouseX, mouseY);
        } else if (tip != null) {
            func_146283_a(tip, mouseX, mouseY);
        }
    }

    // ---- Reroll -------------------------------------------------------------

    /** The reroll's cost, or null when it is free. */
    private BountyItem cost() {
        // A missing item or a count of zero or less means the reroll is free.
        if (note.costItem.isEmpty() || note.costCount <= 0) {
            return null;
        }
        return new BountyItem(new ResourceLocation(note.costItem), note.costMeta, note.costCount, 0);
    }

    private boolean canAfford() {
        BountyItem cost = cost();
        // This passes when the reroll is free, when the player is in creative mode, or when
        // the deliverable items carried cover the count.
        return cost == null || field_146297_k.field_71439_g.field_71075_bZ.field_75098_d
                || SlotRequests.countDeliverable(field_146297_k.field_71439_g, cost) >= cost.getRequired();
    }

    private boolean overReroll(int mouseX, int mouseY) {
        // A width of 0 marks a hidden button, so a position from an earlier frame cannot be
        // clicked.
        return rerollW > 0 && mouseX >= rerollX && mouseX < rerollX + rerollW
                && mouseY >= rerollY && mouseY < rerollY + BUTTON_H;
    }

    private List<String> rerollTip() {
        List<String> tip = new ArrayList<>();
        tip.add("Reroll this request");
        BountyItem cost = cost();
        tip.add("\u00a77Costs " + (cost == null ? "nothing" : cost.getRequired() + " " + cost.displayName()));
        tip.add("\u00a77" + note.rerollsLeft + (note.rerollsLeft == 1 ? " reroll" : " rerolls")
                + " left on this villager");
        tip.add("\u00a7cItems already delivered are lost");
        if (!canAfford()) {
            tip.add("\u00a7cYou can't afford it");
        }
        return tip;
    }

    /** "Reroll" with the cost item painted before its count. */
    private void drawReroll(int x, int w, int y, int mouseX, int mouseY) {
        BountyItem cost = cost();
        String label = "Reroll";
        ItemStack icon = cost == null ? ItemStack.field_190927_a : iconFor(cost);
        String count = cost == null ? "" : " x" + cost.getRequired();
        // The icon is drawn at 0.75 scale, so 12 wide. The label, 4 gap, 12 icon and the count
        // need 16 plus the count's width, and 20 leaves spare. If a cost has no icon, its count is
        // neither drawn nor measured.
        int textW = field_146289_q.func_78256_a(label)
                + (icon.func_190926_b() ? 0 : 20 + field_146289_q.func_78256_a(count));
        // The 12 is 6 padding each side. The position is kept for the next click and hover test.
        rerollW = textW + 12;
        rerollX = x + (w - rerollW) / 2;
        rerollY = y;

        boolean afford = canAfford();
        // It only lights up when a click would actually send.
        boolean hot = afford && !rerollSent && overReroll(mouseX, mouseY);
        func_73734_a(rerollX, rerollY, rerollX + rerollW, rerollY + BUTTON_H, hot ? BUTTON_HOVER : BUTTON_FILL);
        func_73734_a(rerollX, rerollY, rerollX + rerollW, rerollY + 1, BUTTON_EDGE);
        func_73734_a(rerollX, rerollY + BUTTON_H - 1, rerollX + rerollW, rerollY + BUTTON_H, BUTTON_EDGE);
        func_73734_a(rerollX, rerollY, rerollX + 1, rerollY + BUTTON_H, BUTTON_EDGE);
        func_73734_a(rerollX + rerollW - 1, rerollY, rerollX + rerollW, rerollY + BUTTON_H, BUTTON_EDGE);

        int color = afford && !rerollSent ? INK : DONE_TEXT;
        int tx = rerollX + 6;
        field_146289_q.func_78276_b(label, tx, rerollY + 3, color);
        if (!icon.func_190926_b()) {
            int ix = tx + field_146289_q.func_78256_a(label) + 4;
            // The transform is pushed and scaled, so the 16-pixel item draws at 12, then popped.
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(ix, rerollY + 1, 0f);
            GlStateManager.func_179152_a(0.75f, 0.75f, 1f);
            RenderHelper.func_74520_c();
            field_146296_j.func_180450_b(icon, 0, 0);
            RenderHelper.func_74518_a();
            // Lighting is left off after the item so the following text is not shaded.
            GlStateManager.func_179140_f();
            GlStateManager.func_179121_F();
            field_146289_q.func_78276_b(count, ix + 12, rerollY + 3, color);
        }
    }

    private void drawPaper(int x, int y) {
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179147_l();
        /* Textured in repeating strips, so a tall note grows without stretching the paper. */
        for (int dy = 0; dy < paperH; dy += PAPER_TEX_H) {
            int h = Math.min(PAPER_TEX_H, paperH - dy);
            Gui.func_146110_a(x, y + dy, 0, 0, PAPER_W, h, 256, 256);
        }
    }

    private void drawRoll(int x, int y) {
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179147_l();
        Gui.func_146110_a(x, y, 0, PAPER_TEX_H, ROLL_W, ROLL_H, 256, 256);
    }

    /**
     * Draws the list and returns the stack under the cursor, if any, so the
     * tooltip can be drawn after the scissor has been released.
     */
    private ItemStack drawContent(int x, int y, int mouseX, int mouseY, boolean interactive) {
        int w = PAPER_W - PAD_X * 2;
        ItemStack hovered = ItemStack.field_190927_a;
        // Each step below must stay in step with contentHeight.
        int ly = y + 10;

        centered(title, x, w, ly, INK);
        ly += 12;
        String sub = note.full ? "Has no more slots to sell" : "Wants for slot " + note.slot;
        if (note.open > 0) {
            sub += " - " + note.open + " free";
        }
        centered(sub, x, w, ly, INK_SOFT);
        ly += 12;

        if (!bannerLines.isEmpty()) {
            int color = bannerColor(note.bannerTone);
            for (String b : bannerLines) {
                centered(b, x, w, ly, color);
                ly += 10;
            }
            ly += 4;
        }

        /* A hand torn edge rather than a ruled line, since this is still paper. */
        for (int i = 0; i < w - 16; i += 6) {
            int jitter = (i * 7 % 5 == 0) ? 1 : 0;
            func_73734_a(x + 8 + i, ly + jitter, x + 8 + Math.min(i + 6, w - 16), ly + jitter + 1, 0x993B2A1C);
        }
        ly += 8;

        if (note.full || note.wanted.isEmpty()) {
            centered(note.full ? "Teach it with an enchanted book" : "It wants nothing more", x, w, ly + 2, INK);
            ly += 14;
        } else {
            for (BountyItem line : note.wanted) {
                // If several rows report a hover, the last one wins.
                ItemStack h = drawRow(line, x, ly, w, mouseX, mouseY, interactive);
                if (!h.func_190926_b()) {
                    hovered = h;
                }
                ly += ROW_H;
            }
        }

        if (note.chance) {
            ly += 8;
            centered("Success " + BountyNote.percent(note.total) + " of " + BountyNote.percent(note.max) + " max", x, w, ly, INK);
            ly += 10;
            for (BountyNote.Bonus b : note.bonuses) {
                String s = b.name + " +" + BountyNote.percent(b.bonus) + " = " + BountyNote.percent(b.total);
                centered(field_146289_q.func_78269_a(s, w), x, w, ly, INK_SOFT);
                ly += 10;
            }
        }

        if (!note.ward.isEmpty()) {
            ly += 6;
            centered("Warded: " + note.ward, x, w, ly, INK_SOFT);
            ly += 10;
        }

        /* Pinned above the footer rather than floating under whatever the list happened to do. */
        rerollW = 0;
        if (note.rerollsLeft > 0 && !note.full && !note.wanted.isEmpty()) {
            // The button is measured from the paper's height: its bottom sits 22 above the paper's
            // bottom, and the hint at 18 falls below it.
            drawReroll(x, w, y + paperH - 22 - BUTTON_H, mouseX, mouseY);
        }

        /* The first hint that fits the paper's width, else the shortest. */
        String[] hints = note.full
                ? new String[] {"Sneak-click with a book to teach", "Teach with a book"}
                : new String[] {"Sneak-click with items to deliver", "Sneak-click to deliver"};
        // If nothing fits, the last and shortest hint is used.
        String hint = hints[hints.length - 1];
        for (String h : hints) {
            if (field_146289_q.func_78256_a(h) <= w) {
                hint = h;
                break;
            }
        }
        centered(hint, x, w, y + paperH - 18, INK_SOFT);
        return hovered;
    }

    private ItemStack drawRow(BountyItem line, int x, int y, int w, int mouseX, int mouseY, boolean interactive) {
        int remaining = line.getRemaining();
        int have = SlotRequests.countDeliverable(field_146297_k.field_71439_g, line);
        // A remaining count of zero or less is done. The "enough" state only applies to unfinished
        // rows.
        boolean done = remaining <= 0;
        boolean enough = !done && have >= remaining;

        /* Quiet green band when the player carries enough to finish the row. */
        if (enough) {
            func_73734_a(x - 3, y, x + w + 3, y + ROW_H - 1, GREEN_BAND);
        }

        ItemStack hovered = ItemStack.field_190927_a;
        ItemStack icon = iconFor(line);
        if (!icon.func_190926_b()) {
            RenderHelper.func_74520_c();
            field_146296_j.func_180450_b(icon, x, y + 1);
            RenderHelper.func_74518_a();
            GlStateManager.func_179140_f();
            // The hit box matches the 16 × 16 icon drawn one pixel down.
            if (interactive && mouseX >= x && mouseX < x + 16 && mouseY >= y + 1 && mouseY < y + 17) {
                hovered = icon;
            }
        }

        int text = done ? DONE_TEXT : (enough ? GREEN_TEXT : INK);
        String progress = done ? "done" : (line.getDelivered() + "/" + line.getRequired());
        // The progress is right-aligned to the text width.
        int progressX = x + w - field_146289_q.func_78256_a(progress);
        field_146289_q.func_78276_b(progress, progressX, y + 5, text);

        int nameRight = progressX - 6;
        if (!done) {
            /* "have 11" before the fraction, showing what the player carries. */
            String carrying = "have " + have;
            int cw = field_146289_q.func_78256_a(carrying);
            int carryX = progressX - 8 - cw;
            field_146289_q.func_78276_b(carrying, carryX, y + 5,
                    enough ? GREEN_TEXT : (have > 0 ? INK : INK_SOFT));
            nameRight = carryX - 6;
        }

        String name = line.displayName();
        int max = nameRight - (x + 20);
        if (field_146289_q.func_78256_a(name) > max) {
            // Six pixels are left for the ellipsis, and the width never goes below zero.
            name = field_146289_q.func_78269_a(name, Math.max(0, max - 6)) + "...";
        }
        field_146289_q.func_78276_b(name, x + 20, y + 5, text);
        /* A strike through what is already met, rather than dimming it further. */
        if (done) {
            func_73734_a(x + 20, y + 9, x + 20 + field_146289_q.func_78256_a(name), y + 10, DONE_TEXT);
        }
        return hovered;
    }

    private void centered(String s, int x, int w, int y, int color) {
        field_146289_q.func_78276_b(s, x + (w - field_146289_q.func_78256_a(s)) / 2, y, color);
    }

    /** A representative stack for the requirement's icon. */
    private static ItemStack iconFor(BountyItem line) {
        Item item = ItemPattern.representative(line.getItemName());
        if (item == null) {
            return ItemStack.field_190927_a;
        }
        // A negative meta is drawn as meta 0.
        return new ItemStack(item, 1, line.getMeta() < 0 ? 0 : line.getMeta());
    }

    private void scissor(int x, int y, int w, int h) {
        ScaledResolution res = new ScaledResolution(field_146297_k);
        int f = res.func_78325_e();
        // GL scissors in window pixels from the bottom-left. For example, at scale 2 with a
        // display height of 480, y = 100 and h = 50 give a GL y of 480 - 300 = 180.
        GL11.glScissor(x * f, field_146297_k.field_71440_d - (y + h) * f, Math.max(0, w * f), Math.max(0, h * f));
    }

    // ---- Input --------------------------------------------------------------

    private void close() {
        if (closingAt == 0) {
            /* Closing mid-open picks up from wherever the paper currently is. */
            float p = openness();
            // Backdated by the unopened share. At p = 0.6 it starts 92 ms in. The curves differ,
            // so the match is close but not exact.
            closingAt = Minecraft.func_71386_F() - (long) ((1f - p) * CLOSE_MS);
            play(ModContent.SCROLL_CLOSE, 0.95f + field_146297_k.field_71441_e.field_73012_v.nextFloat() * 0.1f);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        /* The reroll button is the only thing here worth clicking; anywhere else
           puts the paper away. */
        if (button == 0 && closingAt == 0 && openness() >= 1f && overReroll(mouseX, mouseY)) {
            if (!rerollSent && canAfford()) {
                // Set before sending. It is cleared only by replace or showNotice.
                rerollSent = true;
                field_146297_k.func_147118_V()
                        .func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0f));
                LedgerNetwork.CHANNEL.sendToServer(new LedgerNetwork.RerollMessage(note.entityId));
            }
            return;
        }
        close();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        /* Escape, the inventory key or the bounty key puts it away again. */
        if (keyCode == Keyboard.KEY_ESCAPE
                || field_146297_k.field_71474_y.field_151445_Q.isActiveAndMatches(keyCode)
                || (keyCode != Keyboard.KEY_NONE && BountyKey.KEY.func_151463_i() == keyCode)) {
            close();
        }
    }
}
