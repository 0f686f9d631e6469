package com.midezo.rlcraftvillagertomes.client;

import com.midezo.rlcraftvillagertomes.Feedback;
import com.midezo.rlcraftvillagertomes.bounty.BountyItem;
import com.midezo.rlcraftvillagertomes.bounty.ItemPattern;
import com.midezo.rlcraftvillagertomes.bounty.SlotRequests;
import com.midezo.rlcraftvillagertomes.ledger.AtlasCompat;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;
import com.midezo.rlcraftvillagertomes.ledger.LedgerView;
import com.midezo.rlcraftvillagertomes.ledger.ModContent;
import com.midezo.rlcraftvillagertomes.quest.QuestEntry;
import com.midezo.rlcraftvillagertomes.ward.WardMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The ledger screen: the logged villagers with what they want, paged to fit the window.
 */
public class GuiLedger extends GuiScreen implements NoticeTarget {

    private static final int FRAME_OUTER = 0xFF1E140C;
    private static final int FRAME = 0xFF4A3424;
    private static final int FRAME_LIGHT = 0xFF6B4D33;
    private static final int TITLE_TEXT = 0xFFF3E6C8;
    private static final int PAPER = 0xFFEFE4C8;
    private static final int CARD = 0x38FFF8E6;
    private static final int CARD_EDGE = 0x50806040;
    private static final int INK = 0xFF33241A;
    private static final int INK_SOFT = 0xFF7D6A54;
    private static final int GREEN_TEXT = 0xFF1C6E2E;
    private static final int GREEN_BAND = 0x6688C47A;
    private static final int GREEN_EDGE = 0x806DAF6B;
    private static final int DONE_TEXT = 0xFFA6977E;
    private static final int BUTTON = 0xFF3F7A3A;
    private static final int BUTTON_HOVER = 0xFF4E9448;
    private static final int BUTTON_OFF = 0xFFB9AD93;
    private static final int REMOVE = 0xFF9A3B2E;
    private static final int REMOVE_HOVER = 0xFFB84A3A;
    private static final int NAV = 0xFF5E4430;
    private static final int NAV_HOVER = 0xFF7A5A3E;

    // The book texture: cover and page on a 512x512 sheet.
    private static final ResourceLocation BOOK_TEXTURE =
            new ResourceLocation("rlcraftvillagertomes", "textures/gui/ledger_book.png");
    // Cover region of the texture.
    private static final int COVER_W = 344;
    private static final int COVER_H = 264;
    // Page region, below the cover in the texture.
    private static final int PAGE_V = 264;
    private static final int PAGE_W = 330;
    private static final int PAGE_H = 222;

    // The bookmark ribbon, inset from the right edge of the panel.
    private static final int RIBBON_INSET = 30;
    private static final int RIBBON_W = 10;
    // Name x offset within a card, after the star.
    private static final int NAME_X = 18;
    private static ItemStack wardIcon;
    private static final int HEADER_H = 16;
    private static final int ROW_H = 18;
    private static final int CARD_PAD = 4;
    private static final int CARD_GAP = 6;
    private static final int TITLE_H = 18;
    private static final int FOOTER_H = 16;
    /**
     * Negative actions never leave the client. The non-negative ones are sent as the action byte:
     * 0 deliver, 1 remove, 2 rename, 3 mark on the atlas, 4 favorite, 5 bookmark, 6 ward.
     */
    private static final byte NAV_PREV = -1;
    private static final byte NAV_NEXT = -2;
    private static final byte NAME = -3;
    private static final byte RENAME = -4;
    private static final ItemStack NAME_TAG = new ItemStack(Items.field_151057_cb);
    // How close two clicks have to be on a name before the second is an edit.
    private static final long DOUBLE_CLICK_MS = 300L;

    // Colours of the name edit box.
    private static final int EDIT_BOX = 0xFFFFFBEE;
    private static final int EDIT_EDGE = 0xFF8C7660;
    private static final int EDIT_SELECTION = 0xFFB9D3EE;

    private UUID lastNameClick;
    private long lastNameClickAt;
    // The name as it is being written. Null when nobody is.
    private GuiTextField nameField;
    private UUID editing;
    private LedgerView view;
    // Open on the bookmarked page, on the first layout only.
    private boolean openOnBookmark = true;

    // A line in the footer that says what just happened.
    private String notice;
    private byte noticeTone;
    private long noticeAt;
    // How long a notice shows before the hint returns.
    private static final long NOTICE_MS = 5000L;

    private int page;
    private final List<int[]> pages = new ArrayList<int[]>();

    private int left;
    private int top;
    private int panelW;
    private int panelH;
    private int listX;
    private int listY;
    private int listW;
    private int listH;

    private final List<Hit> hits = new ArrayList<Hit>();
    private ItemStack hoveredStack = ItemStack.field_190927_a;
    private String hoveredHint;
    private List<String> hoveredLines;

    private static final class Hit {
        final int x, y, w, h;
        final byte action;
        final UUID villager;

        Hit(int x, int y, int w, int h, byte action, UUID villager) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.action = action;
            this.villager = villager;
        }

        boolean contains(int mx, int my) {
            // Half-open, so hits that meet edge to edge never both claim the same pixel.
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    public GuiLedger(LedgerView view) {
        this.view = view;
    }

    /**
     * True if the given view is of the same ledger this screen shows, so that
     * a newer one replaces this screen's data.
     */
    public boolean sameLedger(LedgerView other) {
        if (other.source != view.source) {
            return false;
        }
        // A lectern ledger is identified by its block position and a held one by the hand holding
        // it. A view from a different source is never the same ledger.
        return view.isLectern() ? other.pos.equals(view.pos) : other.hand == view.hand;
    }

    public void setView(LedgerView view) {
        this.view = view;
        paginate();
        // The villager being renamed may be gone now.
        if (editing != null && indexOf(editing) < 0) {
            stopEditing();
        }
    }

    private int indexOf(UUID villager) {
        for (int i = 0; i < view.entries.size(); i++) {
            if (view.entries.get(i).getVillager().equals(villager)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73866_w_() {
        // Keeps an 8 pixel margin on each side of small windows. For example, a width of 300 gives
        // panelW 284 and left 8.
        panelW = Math.min(340, field_146294_l - 16);
        panelH = Math.min(260, field_146295_m - 16);
        left = (field_146294_l - panelW) / 2;
        top = (field_146295_m - panelH) / 2;

        listX = left + 10;
        listY = top + TITLE_H + 6;
        listW = panelW - 22;
        // With the full 260 high panel, this leaves 260 - 18 - 16 - 12 = 214 for the cards.
        listH = panelH - TITLE_H - FOOTER_H - 12;

        paginate();

        // Held keys repeat while a name is being typed.
        Keyboard.enableRepeatEvents(true);
    }

    @Override
    public void func_146281_b() {
        // Undoes the key repeat turned on when the screen was laid out.
        Keyboard.enableRepeatEvents(false);
    }

    // ---- Names in ink ----------------------------------------------------------

    /** Put a villager's name under the pen, seeded with what it is really called. */
    private void startEditing(QuestEntry entry) {
        editing = entry.getVillager();
        // Position and width are placeholders. drawCard moves and sizes the field to the edited
        // card every frame.
        nameField = new GuiTextField(0, field_146289_q, 0, 0, 120, 12);
        nameField.func_146185_a(false);
        // Names are capped at 35 characters.
        nameField.func_146203_f(35);
        nameField.func_146193_g(INK);
        nameField.func_146180_a(entry.getNameComponent().func_150260_c());
        // Cursor at the end with the whole name selected.
        nameField.func_146202_e();
        nameField.func_146199_i(0);
        nameField.func_146195_b(true);
    }

    /**
     * Draws the name being edited, scrolled so the cursor stays visible, with its
     * selection and a blinking cursor.
     */
    private void drawNameField() {
        String text = nameField.func_146179_b();
        int cur = Math.min(nameField.func_146198_h(), text.length());
        int sel = Math.min(nameField.func_146186_n(), text.length());

        int x = nameField.field_146209_f;
        int y = nameField.field_146210_g;
        int room = nameField.field_146218_h - 2;

        // Keep the cursor on screen, throwing away the prefix that does not fit.
        int start = 0;
        // Drops leading characters until the text from start to the cursor fits in room, which
        // keeps the cursor at or before the right edge.
        while (start < cur && field_146289_q.func_78256_a(text.substring(start, cur)) > room) {
            start++;
        }
        String shown = field_146289_q.func_78269_a(text.substring(start), room);
        int end = start + shown.length();

        // Clamp the selection to the visible part.
        int selStart = Math.max(start, Math.min(Math.min(cur, sel), end));
        int selEnd = Math.max(start, Math.min(Math.max(cur, sel), end));
        if (selStart < selEnd) {
            func_73734_a(x + field_146289_q.func_78256_a(text.substring(start, selStart)), y - 1,
                     x + field_146289_q.func_78256_a(text.substring(start, selEnd)), y + 9, EDIT_SELECTION);
        }

        field_146289_q.func_78276_b(shown, x, y, INK);

        // Blinks with a 1000 ms cycle: on for 500 ms, off for 500 ms.
        if (Minecraft.func_71386_F() / 500L % 2L == 0L) {
            int cx = x + field_146289_q.func_78256_a(text.substring(start, Math.max(start, cur)));
            func_73734_a(cx, y - 1, cx + 1, y + 9, INK);
        }
    }

    /** Tooltip lines for a villager's position. */
    private List<String> whereHint(QuestEntry entry) {
        List<String> lines = new ArrayList<String>();
        lines.add("X " + entry.getX() + "   Y " + entry.getY() + "   Z " + entry.getZ());

        // Distance only means something in the same dimension.
        if (field_146297_k.field_71439_g != null && field_146297_k.field_71439_g.field_71093_bK == entry.getDimension()) {
            // Measured to the centre of the logged block and in the horizontal plane only. Height
            // is ignored.
            double dx = entry.getX() + 0.5 - field_146297_k.field_71439_g.field_70165_t;
            double dz = entry.getZ() + 0.5 - field_146297_k.field_71439_g.field_70161_v;
            int dist = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
            String far = dist < 8 ? "Right here" : dist + " blocks " + direction(dx, dz);
            lines.add(TextFormatting.GRAY + far);
        } else {
            lines.add(TextFormatting.GRAY + "In dimension " + entry.getDimension());
        }

        if (AtlasCompat.isLoaded()) {
            lines.add(TextFormatting.YELLOW + "Click to mark it on your Antique Atlas");
        }
        return lines;
    }

    /** The compass direction of an offset. */
    private static String direction(double dx, double dz) {
        String[] names = {"south", "south-west", "west", "north-west", "north", "north-east", "east", "south-east"};
        // x grows east, z grows south, so atan2 is measured from south, clockwise.
        double angle = Math.toDegrees(Math.atan2(-dx, dz));
        // The angle is normalised into [0, 360) and rounded to the nearest 45 degrees. Anything at
        // 337.5 or above rounds to 8, which the final % 8 wraps back to south.
        int i = (int) Math.round(((angle % 360.0 + 360.0) % 360.0) / 45.0) % 8;
        return names[i];
    }

    private void stopEditing() {
        editing = null;
        nameField = null;
    }

    /** Send the new name to the server. */
    private void commitName() {
        if (editing != null) {
            NBTTagCompound where = where();
            where.func_74778_a("name", nameField.func_146179_b());
            LedgerNetwork.CHANNEL.sendToServer(
                    new LedgerNetwork.ActionMessage(where, LedgerNetwork.ACTION_RENAME, editing));
            field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(
                    SoundEvents.field_187909_gi, 1.0F));
        }
        stopEditing();
    }

    /** How to find the ledger again, shared by every message this sends. */
    private NBTTagCompound where() {
        NBTTagCompound where = new NBTTagCompound();
        where.func_74774_a("source", view.source);
        where.func_74774_a("hand", (byte) view.hand.ordinal());
        where.func_74772_a("pos", view.pos.func_177986_g());
        return where;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        // Hits and hover state are rebuilt on every frame by the draw calls. Clicks are tested
        // against the hits of the last frame drawn.
        hits.clear();
        hoveredStack = ItemStack.field_190927_a;
        hoveredHint = null;
        hoveredLines = null;

        drawFrame(mouseX, mouseY);
        drawTitle(mouseX, mouseY);

        scissor(listX, listY, listW, listH);
        GL11.glEnable(GL11.GL_SCISSOR_TEST);

        if (view.entries.isEmpty()) {
            drawEmpty();
        } else {
            int[] range = pages.get(page);
            int y = listY;
            for (int i = range[0]; i < range[1]; i++) {
                QuestEntry entry = view.entries.get(i);
                // The loaded flags may be shorter than the entries. Any villager past their end
                // counts as not loaded.
                boolean loaded = i < view.loaded.length && view.loaded[i];
                y = drawCard(entry, loaded, y, mouseX, mouseY) + CARD_GAP;
            }
        }

        GL11.glDisable(GL11.GL_SCISSOR_TEST);

        // Drawn outside the scissor so it is not clipped.
        if (nameField != null) {
            drawNameField();
        }

        drawFooter();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Only one tooltip shows, in this order: item, then lines, then a plain hint. Among the
        // lines and hints, the one set last while drawing wins.
        if (!hoveredStack.func_190926_b()) {
            func_146285_a(hoveredStack, mouseX, mouseY);
        } else if (hoveredLines != null) {
            func_146283_a(hoveredLines, mouseX, mouseY);
        } else if (hoveredHint != null) {
            func_146279_a(hoveredHint, mouseX, mouseY);
        }
    }

    /** The book itself: the cover and page, scaled to fit. */
    private void drawFrame(int mouseX, int mouseY) {
        field_146297_k.func_110434_K().func_110577_a(BOOK_TEXTURE);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179147_l();

        // The whole cover, scaled into the window, edge to edge of the image.
        func_152125_a(left - 2, top - 2, 0, 0, COVER_W, COVER_H, panelW + 4, panelH + 4, 512, 512);

        // The page area inside the cover.
        int px = left + 7;
        int py = top + TITLE_H + 2;
        int pw = panelW - 18;
        int ph = panelH - TITLE_H - FOOTER_H - 4;

        // Three sheets stacked behind the page, offset down and to the right.
        func_73734_a(px + 3, py + 3, px + pw + 3, py + ph + 3, 0xFFB9A47A);
        func_73734_a(px + 2, py + 2, px + pw + 2, py + ph + 2, 0xFFD3BF95);
        func_73734_a(px + 1, py + 1, px + pw + 1, py + ph + 1, 0xFFE4D2AC);
        // The page itself.
        field_146297_k.func_110434_K().func_110577_a(BOOK_TEXTURE);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        func_152125_a(px, py, 0, PAGE_V, PAGE_W, PAGE_H, pw, ph, 512, 512);

        // The bookmark ribbon hangs below the page.
        drawRibbon(py + ph, mouseX, mouseY);
    }

    /**
     * The bookmark ribbon. It is raised into the page when the bookmark is on the
     * open page; clicking it then sends the bookmarked villager, else the page's first villager.
     */
    private void drawRibbon(int pageBottom, int mouseX, int mouseY) {
        int rx = left + panelW - RIBBON_INSET;
        int rw = RIBBON_W;

        boolean here = bookmarkOnThisPage();

        // Raised 3 pixels into the page when the bookmark is on this page.
        int topY = here ? pageBottom - 3 : pageBottom;
        int tail = pageBottom + FOOTER_H + 6;
        // The hover area reaches 3 pixels below the tail so that it covers the notch.
        boolean over = mouseX >= rx && mouseX < rx + rw && mouseY >= topY && mouseY < tail + 3;

        int body = over ? 0xFFB83C3C : (here ? 0xFFC23A3A : 0xFF7A2424);
        func_73734_a(rx, topY, rx + rw, tail, body);
        // Light down one edge and shade down the other, so it hangs there rather
        // than lying on it.
        func_73734_a(rx, topY, rx + 1, tail, 0xFFC25050);
        func_73734_a(rx + rw - 1, topY, rx + rw, tail, 0xFF5E1A1A);
        // A dark line where it tucks under the page.
        if (here) {
            func_73734_a(rx, pageBottom - 1, rx + rw, pageBottom, 0xFF5E1A1A);
        }
        // The notch at the bottom.
        func_73734_a(rx, tail, rx + 3, tail + 3, body);
        func_73734_a(rx + rw - 3, tail, rx + rw, tail + 3, body);

        UUID villager = here ? UUID.fromString(view.bookmark) : firstOnPage();
        // No villager on the page means no hit, so on an empty ledger the ribbon does nothing.
        if (villager != null) {
            addHit(rx, topY, rw, tail + 3 - topY, LedgerNetwork.ACTION_BOOKMARK, villager);
        }

        if (over) {
            hoveredLines = new ArrayList<String>();
            if (here) {
                hoveredLines.add("Bookmarked page");
                hoveredLines.add(TextFormatting.GRAY + "Click to remove the bookmark");
            } else {
                hoveredLines.add("Bookmark this page");
                hoveredLines.add(TextFormatting.GRAY + "The ledger opens here every time");
            }
        }
    }

    /** The first villager on the open page. */
    private UUID firstOnPage() {
        // Null when there are no entries. Callers add no hit in that case.
        if (view.entries.isEmpty() || pages.isEmpty()) {
            return null;
        }
        return view.entries.get(pages.get(page)[0]).getVillager();
    }

    /** Whether the bookmark is somewhere on the open page, so the ribbon says so. */
    private boolean bookmarkOnThisPage() {
        if (view.bookmark.isEmpty() || pages.isEmpty()) {
            return false;
        }
        int[] range = pages.get(page);
        for (int i = range[0]; i < range[1]; i++) {
            // The bookmark is kept as the villager's UUID in string form. An empty string means
            // there is no bookmark.
            if (view.entries.get(i).getVillager().toString().equals(view.bookmark)) {
                return true;
            }
        }
        return false;
    }

    private void drawTitle(int mouseX, int mouseY) {
        String title = view.isLectern() ? "Ledger Lectern" : "Villager Ledger";
        field_146289_q.func_78276_b(title, left + 10, top + 7, TITLE_TEXT);

        // A capacity of 0 or less leaves out the limit, giving for example "  3 villagers" instead
        // of "  3 / 10 villagers".
        String count = "  " + view.entries.size()
                + (view.capacity > 0 ? " / " + view.capacity : "")
                + (view.entries.size() == 1 ? " villager" : " villagers");
        int countX = left + 10 + field_146289_q.func_78256_a(title);
        field_146289_q.func_78276_b(count, countX, top + 7, 0xFFB8A487);

        drawInfo(countX + field_146289_q.func_78256_a(count) + 6, top + 5, mouseX, mouseY);

        // Page controls appear only when there is more than one page.
        if (pages.size() <= 1) {
            return;
        }
        // The controls are laid out right to left: next arrow, then the label 6 pixels before it,
        // then the previous arrow.
        int right = left + panelW - 9;
        int nextX = right - 12;
        String label = "Page " + (page + 1) + " / " + pages.size();
        int labelX = nextX - 6 - field_146289_q.func_78256_a(label);
        int prevX = labelX - 6 - 12;

        navButton(prevX, top + 5, "<", page > 0, NAV_PREV, mouseX, mouseY);
        field_146289_q.func_78276_b(label, labelX, top + 7, TITLE_TEXT);
        navButton(nextX, top + 5, ">", page < pages.size() - 1, NAV_NEXT, mouseX, mouseY);
    }

    /** The little info icon, with a tooltip explaining the controls. */
    private void drawInfo(int x, int y, int mouseX, int mouseY) {
        int s = 11;
        boolean over = mouseX >= x && mouseX < x + s && mouseY >= y && mouseY < y + s;
        int fill = over ? 0xFF5B8FD0 : 0xFF3E6FA8;
        // A disc, squared into plain rectangles.
        func_73734_a(x + 2, y, x + s - 2, y + s, fill);
        func_73734_a(x, y + 2, x + s, y + s - 2, fill);
        func_73734_a(x + 1, y + 1, x + s - 1, y + s - 1, fill);
        // The i, and its base.
        func_73734_a(x + s / 2, y + 2, x + s / 2 + 1, y + 3, 0xffffffff);
        func_73734_a(x + s / 2, y + 4, x + s / 2 + 1, y + s - 2, 0xffffffff);
        func_73734_a(x + s / 2 - 1, y + 4, x + s / 2, y + 5, 0xffffffff);
        func_73734_a(x + s / 2 - 1, y + s - 3, x + s / 2 + 2, y + s - 2, 0xffffffff);

        if (over) {
            hoveredLines = new ArrayList<String>();
            if (view.isLectern()) {
                hoveredLines.add("Quick deposit");
                hoveredLines.add(TextFormatting.GRAY + "Deliver hands each loaded villager");
                hoveredLines.add(TextFormatting.GRAY + "everything you carry that it needs.");
                hoveredLines.add(TextFormatting.GRAY + "Enchanted or named items stay with you.");
            } else {
                hoveredLines.add("Place in a Ledger Lectern for quick deposit");
                hoveredLines.add(TextFormatting.GRAY + "A Deliver button on every villager hands");
                hoveredLines.add(TextFormatting.GRAY + "over what you carry, without walking there.");
            }
            hoveredLines.add("");
            hoveredLines.add(TextFormatting.GRAY + "Star a villager to keep it at the front.");
            hoveredLines.add(TextFormatting.GRAY + "Click the ribbon to bookmark a page.");
            hoveredLines.add(TextFormatting.GRAY + "Craft with a book to make a copy.");
        }
    }

    /** A small square page-turn button with an arrow. */
    private void navButton(int x, int y, String arrow, boolean enabled, byte action, int mouseX, int mouseY) {
        boolean over = enabled && mouseX >= x && mouseX < x + 12 && mouseY >= y && mouseY < y + 12;

        func_73734_a(x, y, x + 12, y + 12, over ? NAV_HOVER : NAV);
        field_146289_q.func_78276_b(arrow, x + 4, y + 2, enabled ? TITLE_TEXT : 0xFF8C7660);

        // A disabled arrow registers no hit, so on the first or last page it ignores clicks.
        if (enabled) {
            addHit(x, y, 12, 12, action, null);
        }
    }

    /** Say what just happened, and let it go after a while. */
    @Override
    public void showNotice(byte tone, String text) {
        notice = text;
        noticeTone = tone;
        noticeAt = Minecraft.func_71386_F();
    }

    /**
     * The footer: a recent notice while it lasts, otherwise the longest hint
     * that fits.
     */
    private void drawFooter() {
        // A notice lasts NOTICE_MS after it arrives. After that the hint comes back without the
        // notice being cleared.
        if (notice != null && Minecraft.func_71386_F() - noticeAt < NOTICE_MS) {
            // GOOD, WARN and BAD each have their own colour. Any other tone uses the title colour.
            int color = noticeTone == Feedback.GOOD ? 0xFF9BE08E
                    : noticeTone == Feedback.WARN ? 0xFFFFD27A
                    : noticeTone == Feedback.BAD ? 0xFFFF9A8A
                    : TITLE_TEXT;
            String shown = notice;
            // Leaves the width of the ribbon and a margin free on the right.
            int room = panelW - RIBBON_INSET - 12;
            if (field_146289_q.func_78256_a(shown) > room) {
                // Trimmed 8 pixels short so the "..." still fits in room.
                shown = field_146289_q.func_78269_a(shown, room - 8) + "...";
            }
            field_146289_q.func_78276_b(shown, left + 10, top + panelH - FOOTER_H + 3, color);
            return;
        }

        // Each list runs from the longest hint to the shortest. The first that fits is used.
        String[] hints = view.isLectern()
                ? new String[]{
                        "Deliver hands over what you carry. Enchanted or named items stay.",
                        "Enchanted or named items are never delivered.",
                        "Named items stay with you."}
                : new String[]{
                        "Sneak-click a villager to log it. Deliver from a Ledger Lectern.",
                        "Sneak-click a villager to log it.",
                        "Sneak-click to log."};

        int y = top + panelH - FOOTER_H + 3;
        int color = 0xCCF3E6C8;
        // Say all of it if there is room, less of it if there is not.
        int room = panelW - RIBBON_INSET - 12;
        // When none fit, the shortest is used and cut to room below.
        String hint = hints[hints.length - 1];
        for (String candidate : hints) {
            if (field_146289_q.func_78256_a(candidate) <= room) {
                hint = candidate;
                break;
            }
        }
        field_146289_q.func_78276_b(field_146289_q.func_78269_a(hint, room), left + 10, y, color);
    }

    private void drawEmpty() {
        String a = "Nothing written down yet.";
        String b = "Sneak-click a villager with the ledger to add it.";
        int y = listY + listH / 2 - 10;
        field_146289_q.func_78276_b(a, listX + (listW - field_146289_q.func_78256_a(a)) / 2, y, INK);
        field_146289_q.func_78276_b(b, listX + (listW - field_146289_q.func_78256_a(b)) / 2,
                y + 12, INK_SOFT);
    }

    /** Draws one card and returns the y it ends at. */
    private int drawCard(QuestEntry entry, boolean loaded, int y, int mouseX, int mouseY) {
        int h = cardHeight(entry);
        int x = listX;
        int w = listW;

        // Off-screen cards are skipped but still take up their height.
        if (y + h < listY || y > listY + listH) {
            return y + h;
        }

        func_73734_a(x, y, x + w, y + h, CARD_EDGE);
        func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, CARD);

        int hy = y + CARD_PAD;
        String name = entry.getNameComponent().func_150254_d();
        int nameW = field_146289_q.func_78256_a(name);

        drawFavorite(entry, x + 5, hy + 3, mouseX, mouseY);

        // While editing, the name sits in an edit box at least twelve wide letters long.
        int cursor;
        int nx = x + NAME_X;
        if (entry.getVillager().equals(editing)) {
            // The box is at least as wide as twelve 'M's and grows with a longer name, plus 8 for
            // its border and padding.
            int fieldW = Math.max(nameW, field_146289_q.func_78256_a("MMMMMMMMMMMM")) + 8;
            func_73734_a(nx - 3, hy + 1, nx - 3 + fieldW, hy + 14, EDIT_EDGE);
            func_73734_a(nx - 2, hy + 2, nx - 4 + fieldW, hy + 13, EDIT_BOX);
            // The click handler's field test reads these positions, so it always uses the card as
            // it was last drawn.
            nameField.field_146209_f = nx;
            nameField.field_146210_g = hy + 4;
            nameField.field_146218_h = fieldW - 6;
            // cursor is the x where the next header item starts. It moves rightwards past each
            // item drawn.
            cursor = nx - 3 + fieldW + 6;
        } else {
            boolean overName = inList(mouseX, mouseY)
                    && mouseX >= nx - 2 && mouseX < nx + 2 + nameW
                    && mouseY >= hy + 2 && mouseY < hy + 14;
            field_146289_q.func_78276_b(name, nx, hy + 4, INK);
            if (overName) {
                // Underlined on hover, like a link.
                func_73734_a(nx, hy + 13, nx + nameW, hy + 14, loaded ? INK : INK_SOFT);
                hoveredHint = loaded ? "Double-click to rename" : "Not loaded - go back to its village to rename it";
            }
            cursor = nx + nameW + 6;

            // Renaming is only offered for loaded villagers.
            if (loaded) {
                // Name and tag hits are added only for loaded villagers, so unloaded ones cannot
                // be renamed from here.
                addHit(nx - 2, hy + 2, nameW + 4, 12, NAME, entry.getVillager());

                int tx = nx + nameW + 3;
                boolean overTag = inList(mouseX, mouseY)
                        && mouseX >= tx - 1 && mouseX < tx + 13 && mouseY >= hy + 1 && mouseY < hy + 15;
                if (overTag) {
                    func_73734_a(tx - 1, hy + 1, tx + 13, hy + 15, CARD_EDGE);
                }

                // A name tag icon, drawn scaled down.
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(tx, hy + 2, 0);
                GlStateManager.func_179152_a(0.75F, 0.75F, 1.0F);
                RenderHelper.func_74520_c();
                field_146296_j.func_180450_b(NAME_TAG, 0, 0);
                RenderHelper.func_74518_a();
                GlStateManager.func_179140_f();
                GlStateManager.func_179121_F();
                addHit(tx - 1, hy + 1, 14, 14, RENAME, entry.getVillager());
                if (overTag) {
                    hoveredHint = "Rename";
                }

                cursor = tx + 12 + 6;
            }
        }
        String slot = "Slot " + entry.getSlot();
        field_146289_q.func_78276_b(slot, cursor, hy + 4, INK_SOFT);
        cursor += field_146289_q.func_78256_a(slot) + 6;

        if (entry.getWard() > 0) {
            drawWard(entry, loaded, cursor, hy + 1, mouseX, mouseY);
            cursor += 18;
        }

        // Buttons are laid out from the right edge leftwards.
        int right = x + w - CARD_PAD;

        int removeW = 12;
        int removeX = right - removeW;
        boolean overRemove = inList(mouseX, mouseY)
                && mouseX >= removeX && mouseX < removeX + removeW && mouseY >= hy + 1 && mouseY < hy + 13;
        func_73734_a(removeX, hy + 1, removeX + removeW, hy + 13, overRemove ? REMOVE_HOVER : REMOVE);
        field_146289_q.func_78276_b("x", removeX + 4, hy + 3, 0xffffffff);
        addHit(removeX, hy + 1, removeW, 12, LedgerNetwork.ACTION_REMOVE, entry.getVillager());
        if (overRemove) {
            hoveredHint = "Remove from the ledger";
        }

        right = removeX - CARD_PAD;

        // Deliver is only offered at a lectern.
        if (view.isLectern()) {
            String label = "Deliver";
            int bw = field_146289_q.func_78256_a(label) + 10;
            int bx = right - bw;

            // Deliver needs the villager loaded and at least one unfinished line the player can
            // supply.
            boolean canDeliver = loaded && hasAnythingFor(entry);
            boolean over = inList(mouseX, mouseY)
                    && mouseX >= bx && mouseX < bx + bw && mouseY >= hy + 1 && mouseY < hy + 13;

            func_73734_a(bx, hy + 1, bx + bw, hy + 13,
                    !canDeliver ? BUTTON_OFF : (over ? BUTTON_HOVER : BUTTON));
            field_146289_q.func_78276_b(label, bx + 5, hy + 3, canDeliver ? 0xffffffff : 0xFFF2EAD8);

            if (canDeliver) {
                // A greyed-out Deliver button adds no hit, so clicking it sends nothing.
                addHit(bx, hy + 1, bw, 12, LedgerNetwork.ACTION_DELIVER, entry.getVillager());
            }
            if (over) {
                hoveredHint = !loaded ? "Not loaded - go back to its village"
                        : !canDeliver ? "You are not carrying anything it needs"
                        : "Hand over everything you carry that it still needs";
            }
            right = bx - 6;
        }

        // Where the villager was logged.
        String where = entry.getX() + ", " + entry.getY() + ", " + entry.getZ()
                + (entry.getDimension() != 0 ? "  dim " + entry.getDimension() : "");
        if (!loaded) {
            where = "not loaded  " + where;
        }
        int whereW = field_146289_q.func_78256_a(where);
        // Drawn only when it does not run into the name or the buttons.
        if (right - whereW >= cursor) {
            int wx = right - whereW;
            boolean overWhere = inList(mouseX, mouseY)
                    && mouseX >= wx - 1 && mouseX < right + 1 && mouseY >= hy + 2 && mouseY < hy + 14;
            field_146289_q.func_78276_b(where, wx, hy + 4, overWhere ? INK : INK_SOFT);
            if (overWhere) {
                func_73734_a(wx, hy + 13, right, hy + 14, INK);
                hoveredLines = whereHint(entry);
            }
            // Clicking marks it on an Antique Atlas, when one is installed.
            if (AtlasCompat.isLoaded()) {
                addHit(wx - 1, hy + 2, whereW + 2, 12, LedgerNetwork.ACTION_MARK, entry.getVillager());
            }
        }

        int ry = hy + HEADER_H;
        for (BountyItem line : entry.getWanted()) {
            drawRow(line, x + CARD_PAD - 1, ry, w - (CARD_PAD - 1) * 2, mouseX, mouseY);
            ry += ROW_H;
        }
        return y + h;
    }

    private void drawRow(BountyItem line, int x, int y, int w, int mouseX, int mouseY) {
        int remaining = line.getRemaining();
        // have counts what the player carries that SlotRequests accepts for this line.
        int have = SlotRequests.countDeliverable(field_146297_k.field_71439_g, line);
        boolean done = remaining <= 0;
        // Green when the player carries enough to finish the line.
        boolean enough = !done && have >= remaining;

        if (enough) {
            func_73734_a(x, y, x + w, y + ROW_H - 1, GREEN_EDGE);
            func_73734_a(x + 1, y + 1, x + w - 1, y + ROW_H - 2, GREEN_BAND);
        }

        // A representative item stands in for the wanted item's icon.
        ItemStack icon = iconFor(line);
        if (!icon.func_190926_b()) {
            RenderHelper.func_74520_c();
            field_146296_j.func_180450_b(icon, x + 3, y + 1);
            RenderHelper.func_74518_a();
            GlStateManager.func_179140_f();
            if (inList(mouseX, mouseY) && mouseX >= x + 3 && mouseX < x + 19 && mouseY >= y + 1 && mouseY < y + 17) {
                hoveredStack = icon;
            }
        }

        int text = done ? DONE_TEXT : (enough ? GREEN_TEXT : INK);

        String progress = done ? "done" : (line.getDelivered() + " / " + line.getRequired());
        int progressX = x + w - 6 - field_146289_q.func_78256_a(progress);
        field_146289_q.func_78276_b(progress, progressX, y + 5, text);

        String carrying = done ? "" : "have " + have;
        // Leaves 52 pixels for the progress column before "have N" is right-aligned.
        int carryingX = x + w - 6 - 52 - field_146289_q.func_78256_a(carrying);
        if (!done) {
            field_146289_q.func_78276_b(carrying, carryingX, y + 5,
                    enough ? GREEN_TEXT : (have > 0 ? INK : INK_SOFT));
        }

        // Trim the name so it does not run into the counts.
        String name = line.displayName();
        // The name runs from x + 24, after the icon, and stops 6 pixels short of the carried
        // count.
        int nameMax = carryingX - (x + 24) - 6;
        if (field_146289_q.func_78256_a(name) > nameMax) {
            // Cut 6 pixels short so that the "..." fits within nameMax.
            name = field_146289_q.func_78269_a(name, nameMax - 6) + "...";
        }
        field_146289_q.func_78276_b(name, x + 24, y + 5, text);

        // Done lines are struck through.
        if (done) {
            int nw = field_146289_q.func_78256_a(name);
            // A one-pixel line through the middle of the row, as wide as the possibly shortened
            // name.
            func_73734_a(x + 24, y + ROW_H / 2, x + 24 + nw, y + ROW_H / 2 + 1, DONE_TEXT);
        }
    }

    // A 9x9 star; '#' marks a pixel.
    private static final String[] STAR = {
            "....#....", "...###...", "...###...", "#########",
            ".#######.", "..#####..", "..##.##..", ".##...##.", "##.....##"
    };

    /** The star. Bright when the villager is favorited, faint if not. */
    private void drawFavorite(QuestEntry entry, int x, int y, int mouseX, int mouseY) {
        // Any favorite value above zero counts as favorited.
        boolean fav = entry.getFavorite() > 0L;
        boolean over = inList(mouseX, mouseY) && mouseX >= x - 1 && mouseX < x + 10
                && mouseY >= y - 1 && mouseY < y + 10;

        int color = fav
                ? (over ? 0xFFF0C040 : 0xFFD9A520)
                : (over ? INK_SOFT : 0x557D6A54);

        for (int r = 0; r < STAR.length; r++) {
            for (int c = 0; c < STAR[r].length(); c++) {
                if (STAR[r].charAt(c) == '#') {
                    func_73734_a(x + c, y + r, x + c + 1, y + r + 1, color);
                }
            }
        }

        addHit(x - 1, y - 1, 11, 11, LedgerNetwork.ACTION_FAVORITE, entry.getVillager());
        if (over) {
            hoveredHint = fav ? "Unfavorite" : "Favorite - keep it at the front";
        }
    }

    /** The ward icon, framed in the colour of its mode. */
    private void drawWard(QuestEntry entry, boolean loaded, int x, int y, int mouseX, int mouseY) {
        WardMode mode = WardMode.of(entry.getWard());
        boolean over = inList(mouseX, mouseY) && mouseX >= x && mouseX < x + 12
                && mouseY >= y && mouseY < y + 12;

        int fill = wardColor(mode);
        func_73734_a(x, y, x + 12, y + 12, fill);
        func_73734_a(x + 1, y + 1, x + 11, y + 11,
                over && loaded ? FRAME : INK);

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x + 1, y + 1, 0);
        GlStateManager.func_179152_a(0.625F, 0.625F, 1.0F);
        RenderHelper.func_74520_c();
        // Created on first use rather than when the class loads.
        if (wardIcon == null) {
            wardIcon = new ItemStack(ModContent.VILLAGER_WARD);
        }
        field_146296_j.func_180450_b(wardIcon, 0, 0);
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_179121_F();

        // Only a loaded villager's ward can be changed from here.
        if (loaded) {
            addHit(x, y, 12, 12, LedgerNetwork.ACTION_WARD, entry.getVillager());
        }
        if (over) {
            hoveredLines = new ArrayList<String>();
            hoveredLines.add("Ward: " + mode.getLabel());
            hoveredLines.add(TextFormatting.GRAY + mode.getDescription());
            hoveredLines.add(loaded ? TextFormatting.YELLOW + "Click to change"
                    : TextFormatting.GRAY + "Not loaded - go back to change it");
        }
    }

    private static int wardColor(WardMode mode) {
        switch (mode) {
            case ALL: return 0xFFE0B84A;
            case PLAYERS: return 0xFF4A90D9;
            case PLAYERS_AND_ZOMBIES: return 0xFF4CAF50;
            // Any other mode gets the soft ink colour.
            default: return INK_SOFT;
        }
    }

    private int cardHeight(QuestEntry entry) {
        // For example, a villager wanting 3 items is 4 * 2 + 16 + 3 * 18 = 78 high. paginate and
        // drawCard must agree on this.
        return CARD_PAD * 2 + HEADER_H + entry.getWanted().size() * ROW_H;
    }

    /**
     * Splits the entries into pages, stored as [first, end) index ranges. A card goes on the
     * current page unless adding the gap and its height would pass listH. The first card of a page
     * is always placed, even when it is taller than listH, so every page holds at least one card.
     * For example, with listH 100, CARD_GAP 6 and three cards 40 high, the first two use 40 + 6 +
     * 40 = 86 and the third would make 132, so it starts page two.
     */
    private void paginate() {
        pages.clear();
        int start = 0;
        int used = 0;
        for (int i = 0; i < view.entries.size(); i++) {
            int h = cardHeight(view.entries.get(i));
            if (i > start && used + CARD_GAP + h > listH) {
                pages.add(new int[]{start, i});
                start = i;
                used = 0;
            }
            used += (i > start ? CARD_GAP : 0) + h;
        }
        // Always closes the last range, so an empty ledger still gets one page, [0, 0), and
        // pages.get(page) never fails.
        pages.add(new int[]{start, view.entries.size()});
        // Keeps the current page across new views, pulled back inside the new page count.
        page = Math.max(0, Math.min(page, pages.size() - 1));

        // Once, on the first real layout, open on the bookmarked villager's page.
        if (openOnBookmark && listH > 0) {
            openOnBookmark = false;
            for (int p = 0; p < pages.size() && !view.bookmark.isEmpty(); p++) {
                for (int i = pages.get(p)[0]; i < pages.get(p)[1]; i++) {
                    if (view.entries.get(i).getVillager().toString().equals(view.bookmark)) {
                        page = p;
                    }
                }
            }
        }
    }

    private void turnPage(int delta) {
        // Clamped to the existing pages. The sound plays only when the page actually changes.
        int target = Math.max(0, Math.min(page + delta, pages.size() - 1));
        if (target != page) {
            page = target;
            field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(ModContent.LEDGER_OPEN, 1.0F));
        }
    }

    /**
     * Hover effects are tested against the list too, so parts of a card that are clipped away do
     * not highlight.
     */
    private boolean inList(int mx, int my) {
        return mx >= listX && mx < listX + listW && my >= listY && my < listY + listH;
    }

    private void addHit(int x, int y, int w, int h, byte action, UUID villager) {
        hits.add(new Hit(x, y, w, h, action, villager));
    }

    private void scissor(int x, int y, int w, int h) {
        ScaledResolution res = new ScaledResolution(field_146297_k);
        // The scissor works in real pixels, so GUI coordinates are scaled by the factor of the
        // current resolution.
        int f = res.func_78325_e();
        // GL scissor counts from the bottom.
        GL11.glScissor(x * f, field_146297_k.field_71440_d - (y + h) * f, w * f, h * f);
    }

    /** True if the player carries anything this villager still needs. */
    private boolean hasAnythingFor(QuestEntry entry) {
        for (BountyItem line : entry.getWanted()) {
            // Lines that are already satisfied do not count, even when the player carries matching
            // items.
            if (!line.isSatisfied() && SlotRequests.countDeliverable(field_146297_k.field_71439_g, line) > 0) {
                return true;
            }
        }
        return false;
    }

    private static ItemStack iconFor(BountyItem line) {
        Item item = ItemPattern.representative(line.getItemName());
        // When no representative item is known, the empty stack is returned and the row is drawn
        // without an icon.
        if (item == null) {
            return ItemStack.field_190927_a;
        }
        // A negative meta is shown as meta 0.
        return new ItemStack(item, 1, line.getMeta() < 0 ? 0 : line.getMeta());
    }

    // ---- Input -------------------------------------------------------------

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // Wheel up turns back a page. The wheel does nothing while a name is being edited.
        if (wheel != 0 && nameField == null) {
            turnPage(wheel > 0 ? -1 : 1);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) throws IOException {
        super.func_73864_a(mouseX, mouseY, button);
        if (button != 0) {
            return;
        }
        // A click inside the name field moves its cursor; anywhere else ends
        // editing without saving.
        if (nameField != null) {
            if (mouseX >= nameField.field_146209_f - 2 && mouseX < nameField.field_146209_f + nameField.field_146218_h
                    && mouseY >= nameField.field_146210_g - 3 && mouseY < nameField.field_146210_g + 10) {
                nameField.func_146192_a(mouseX, mouseY, button);
                // The box's margin lies outside the field's own area, where the field lets go of
                // its focus, so it is focused again.
                nameField.func_146195_b(true);
                return;
            }
            // Clicking outside the field drops the edit unsaved, and the same click then goes on
            // to the hits below.
            stopEditing();
        }
        for (Hit hit : hits) {
            if (!hit.contains(mouseX, mouseY)) {
                continue;
            }
            if (hit.action == RENAME) {
                // The name tag opens the name for editing.
                int i = indexOf(hit.villager);
                if (i >= 0) {
                    field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(
                            SoundEvents.field_187909_gi, 1.0F));
                    startEditing(view.entries.get(i));
                }
                return;
            }

            if (hit.action == NAME) {
                // A double click on a name opens it for editing.
                long now = Minecraft.func_71386_F();
                if (hit.villager.equals(lastNameClick) && now - lastNameClickAt < DOUBLE_CLICK_MS) {
                    int i = indexOf(hit.villager);
                    if (i >= 0) {
                        startEditing(view.entries.get(i));
                    }
                    // Cleared so that a third quick click does not reopen the editor.
                    lastNameClick = null;
                } else {
                    lastNameClick = hit.villager;
                    lastNameClickAt = now;
                }
                return;
            }

            // Only the arrows and the ribbon work outside the list.
            if (hit.action != NAV_PREV && hit.action != NAV_NEXT && !inList(mouseX, mouseY)
                    && hit.action != LedgerNetwork.ACTION_BOOKMARK) {
                continue;
            }

            // A page turn changes nothing on the server, so it costs no packet.
            if (hit.action == NAV_PREV || hit.action == NAV_NEXT) {
                turnPage(hit.action == NAV_PREV ? -1 : 1);
                return;
            }

            // Every action sent to the server plays the click sound first. Page turns use their
            // own sound in turnPage.
            field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(
                    SoundEvents.field_187909_gi, 1.0F));

            NBTTagCompound where = where();
            // Only the atlas action carries a marker type.
            if (hit.action == LedgerNetwork.ACTION_MARK) {
                where.func_74778_a("marker", AtlasCompat.preferredMarker());
            }
            LedgerNetwork.CHANNEL.sendToServer(
                    new LedgerNetwork.ActionMessage(where, hit.action, hit.villager));
            return;
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // While editing a name, keys go to the field.
        if (nameField != null) {
            // Esc is handled here, so while a name is being edited it cancels the edit rather than
            // closing the ledger.
            if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
                commitName();
            } else if (keyCode == Keyboard.KEY_ESCAPE) {
                stopEditing();
            } else {
                nameField.func_146201_a(typedChar, keyCode);
            }
            return;
        }

        // The inventory key closes the ledger as well as Esc.
        if (field_146297_k.field_71474_y.field_151445_Q.isActiveAndMatches(keyCode)) {
            // Closing sets no screen, the same way Esc leaves through super.
            field_146297_k.func_147108_a(null);
        } else if (keyCode == Keyboard.KEY_LEFT || keyCode == Keyboard.KEY_PRIOR) {
            turnPage(-1);
        } else if (keyCode == Keyboard.KEY_RIGHT || keyCode == Keyboard.KEY_NEXT) {
            turnPage(1);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }
}
