/*
 * Serves the quest-ledger book on the server in two ways: it opens a ledger from a hand or a
 * lectern, and it applies actions that a client sends back for a single villager. Both paths end
 * in send. send re-reads the entries stored on the book stack and refreshes them against villagers
 * that are loaded right now. It writes the refreshed list back to the stack, then sorts a copy for
 * display and ships it as a LedgerView tag. handle finds the book again from the view's source,
 * not from anything the client drew, then runs the action and sends a new view, except after an
 * atlas mark.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import com.midezo.rlcraftvillagertomes.Feedback;
import com.midezo.rlcraftvillagertomes.bounty.SlotRequests;
import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.capability.ITomeKnowledge;
import com.midezo.rlcraftvillagertomes.quest.QuestBinding;
import com.midezo.rlcraftvillagertomes.quest.QuestEntry;
import com.midezo.rlcraftvillagertomes.quest.QuestLog;
import com.midezo.rlcraftvillagertomes.ward.WardMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/**
 * Server-authoritative handling of ledger messages: re-validates every action against real
 * world state and replies with a fresh view. The client is never trusted.
 */
public final class LedgerActions {

    private static final String PREFIX =
            TextFormatting.DARK_AQUA + "[Villager Tomes] " + TextFormatting.RESET;

    /** Maximum length for a player-chosen villager name. */
    public static final int MAX_NAME_LENGTH = 35;

    private LedgerActions() {}

    /** Right-click handler: the held stack opens the client ledger. */
    public static void openHeld(EntityPlayerMP player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Anything that QuestLog does not accept as a log is ignored without a reply: no view is
        // sent and no sound plays.
        if (!QuestLog.isLog(stack)) {
            return;
        }

        // The hand is echoed in the view so that handle can later re-read the book from the same
        // hand. For hand sources the position is not read back by handle.
        send(player, LedgerView.SOURCE_HAND, hand, BlockPos.field_177992_a, stack);
        flip(player, player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v,
                SoundCategory.PLAYERS);
    }

    /** Right-click handler: the placed lectern opens the client ledger. */
    public static void openLectern(EntityPlayerMP player, BlockPos pos) {
        // A null result covers both a block that is not a ledger lectern and a player the lectern
        // rejects, so neither opens anything.
        TileLedgerLectern lectern = lectern(player, pos);
        if (lectern == null) {
            return;
        }

        // send may rewrite the entries on the lectern's book, so bookChanged is called after it.
        // handle uses the same order.
        send(player, LedgerView.SOURCE_LECTERN, EnumHand.MAIN_HAND, pos, lectern.getBook());
        lectern.bookChanged();
        flip(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.0D, pos.func_177952_p() + 0.5D,
                SoundCategory.BLOCKS);
    }

    /** Plays the page-flip sound at the given spot with a slight pitch variation. */
    private static void flip(EntityPlayerMP player, double x, double y, double z,
                             SoundCategory category) {
        // Volume is fixed at 1.0 and pitch is 0.9 plus a random fraction of 0.2, so the pitch
        // falls between 0.9 and just under 1.1.
        player.field_70170_p.func_184148_a(null, x, y, z, ModContent.LEDGER_OPEN, category, 1.0F,
                0.9F + player.field_70170_p.field_73012_v.nextFloat() * 0.2F);
    }

    /**
     * Builds and sends the view for one book. refresh runs before the write, so the stack keeps
     * only the entries that survived, with their refreshed fields. The sorted order is only for
     * display and is not written back.
     */
    private static void send(EntityPlayerMP player, byte source, EnumHand hand, BlockPos pos,
                             ItemStack stack) {
        List<QuestEntry> entries = QuestLog.readEntries(stack);
        boolean[] loaded = refresh(entries);
        QuestLog.writeEntries(stack, entries);

        // Favorites to the front, lowest favorite value first. Then the rest in the order
        // the entries hold. The loaded flags travel in the same order the entries do.
        Integer[] order = new Integer[entries.size()];
        // order holds entry indices, so the sort moves indices and the loaded flag of each entry
        // can be looked up by the same index afterwards.
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // Example: favorite values 0, 5, 2, 0 at indices 0 to 3 sort to 2, 1, 0, 3. The two
        // favorites come first by value (2 before 5), then the non-favorites by index.
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                long fa = entries.get(a).getFavorite();
                long fb = entries.get(b).getFavorite();
                // A favorite always outranks a non-favorite.
                if ((fa > 0L) != (fb > 0L)) {
                    return fa > 0L ? -1 : 1;
                }
                // Equal favorite values and pairs of non-favorites both fall through to the index
                // comparison, so ties keep their stored order.
                if (fa > 0L && fa != fb) {
                    return fa < fb ? -1 : 1;
                }
                return a.compareTo(b);
            }
        });
        List<QuestEntry> shown = new ArrayList<QuestEntry>(entries.size());
        boolean[] shownLoaded = new boolean[entries.size()];
        for (int i = 0; i < order.length; i++) {
            shown.add(entries.get(order[i]));
            shownLoaded[i] = loaded[order[i]];
        }

        // A capacity of 0 in the view means unlimited, and QuestLog.capacity is consulted only
        // when the log is limited.
        int capacity = QuestLog.unlimited() ? 0 : QuestLog.capacity();
        LedgerView view = new LedgerView(source, hand, pos, shown, shownLoaded, capacity);
        // The bookmark is not a constructor argument, so it is set on the view after construction.
        view.bookmark = QuestLog.getBookmark(stack);
        LedgerNetwork.CHANNEL.sendTo(new LedgerNetwork.ViewMessage(view.toTag()), player);
    }

    /**
     * Re-binds every entry to its villager. Removes entries whose loaded villager has no tome
     * knowledge or cannot unlock more, and stores fresh slot, request, name, ward and position
     * wherever the entry still resolves.
     *
     * @return per entry, whether the villager is currently loaded
     */
    private static boolean[] refresh(List<QuestEntry> entries) {
        for (Iterator<QuestEntry> iterator = entries.iterator(); iterator.hasNext(); ) {
            QuestEntry entry = iterator.next();
            EntityVillager villager = findLoaded(entry);
            if (villager == null) {
                continue; // unloaded villagers stay logged until they reload
            }

            ITomeKnowledge knowledge = CapabilityTomeKnowledge.get(villager);
            // An entry whose villager is loaded but has no knowledge capability, or has nothing
            // left to unlock, is removed here. The caller then writes the shortened list back onto
            // the book.
            if (knowledge == null || !SlotRequests.canUnlockMore(knowledge)) {
                iterator.remove();
                continue;
            }

            // Make sure the villager has a current request before reading it.
            SlotRequests.ensureRequest(villager, knowledge);

            // fill writes the villager's current data into the entry object held in this list, so
            // the list the caller writes back already carries it.
            QuestBinding.fill(entry, villager, knowledge);
        }

        // The loaded flags are computed in a second pass after all removals, so index i matches
        // the final list. Setting them in the first loop would misalign the flags once entries
        // were removed.
        boolean[] loaded = new boolean[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            loaded[i] = findLoaded(entries.get(i)) != null;
        }
        return loaded;
    }

    /** The entry's villager, but only while it is loaded and alive in its dimension. */
    private static EntityVillager findLoaded(QuestEntry entry) {
        // A missing world for the stored dimension counts as not loaded.
        WorldServer world = DimensionManager.getWorld(entry.getDimension());
        if (world == null) {
            return null;
        }

        Entity entity = world.func_175733_a(entry.getVillager());
        // An entity under the stored id that is not a villager, or has field_70128_L set, is
        // treated as not loaded.
        if (!(entity instanceof EntityVillager) || entity.field_70128_L) {
            return null;
        }
        return (EntityVillager) entity;
    }

    /** Server-side handling of a client action. */
    public static void handle(EntityPlayerMP player, LedgerNetwork.ActionMessage message) {
        // The client's copy of the view only tells where the book is (source, hand and pos). Its
        // entries are not used here.
        LedgerView where = LedgerView.fromTag(message.where);

        TileLedgerLectern lectern = null;
        ItemStack stack;
        // For a lectern the book is fetched again from the tile entity after the same check used
        // when opening. For a hand, the held stack must still be a quest log. Otherwise the action
        // is dropped with no reply.
        if (where.isLectern()) {
            lectern = lectern(player, where.pos);
            if (lectern == null) {
                return;
            }
            stack = lectern.getBook();
        } else {
            stack = player.func_184586_b(where.hand);
            if (!QuestLog.isLog(stack)) {
                return;
            }
        }

        // At most one branch runs. An action code that matches no branch, and a deliver sent from
        // a hand source, change nothing but still get a fresh view.
        if (message.action == LedgerNetwork.ACTION_REMOVE) {
            QuestLog.remove(stack, message.villager);
        } else if (message.action == LedgerNetwork.ACTION_DELIVER && lectern != null) {
            // Delivering only works from a lectern.
            deliver(player, stack, message.villager);
        } else if (message.action == LedgerNetwork.ACTION_RENAME) {
            // The new name travels inside the where tag under the key "name".
            rename(player, stack, message.villager, message.where.func_74779_i("name"));
        } else if (message.action == LedgerNetwork.ACTION_FAVORITE) {
            QuestLog.toggleFavorite(stack, message.villager);
        } else if (message.action == LedgerNetwork.ACTION_BOOKMARK) {
            // Pressing bookmark on the page that is already bookmarked clears it, and pressing it
            // on any other page moves the single bookmark there. The comparison uses the UUID's
            // string form.
            boolean unmarking = message.villager.toString()
                    .equals(QuestLog.getBookmark(stack));
            QuestLog.setBookmark(stack, unmarking ? null : message.villager);
            tell(player, unmarking ? Feedback.INFO : Feedback.GOOD,
                    unmarking ? "Bookmark removed"
                            : "Bookmarked - the ledger opens on this page");
        } else if (message.action == LedgerNetwork.ACTION_WARD) {
            cycleWard(player, stack, message.villager);
        } else if (message.action == LedgerNetwork.ACTION_MARK) {
            // The marker name also comes from the where tag, under "marker".
            markOnAtlas(player, stack, message.villager, message.where.func_74779_i("marker"));
            // Marking sends no fresh view.
            return;
        }

        // send builds the reply from the book as it is now stored, so the result of the action and
        // any entries dropped by refresh show up at once.
        if (lectern != null) {
            send(player, LedgerView.SOURCE_LECTERN, EnumHand.MAIN_HAND, where.pos, stack);
            lectern.bookChanged();
        } else {
            send(player, LedgerView.SOURCE_HAND, where.hand, BlockPos.field_177992_a, stack);
        }
    }

    /**
     * Hands over items from the player's inventory for one villager. Each early return leaves the
     * book unchanged, and the caller still sends a fresh view.
     */
    private static void deliver(EntityPlayerMP player, ItemStack stack, UUID id) {
        QuestEntry entry = QuestLog.find(stack, id);
        if (entry == null) {
            return;
        }

        EntityVillager villager = findLoaded(entry);
        if (villager == null) {
            tell(player, TextFormatting.GRAY
                    + "That villager is not loaded. Head back to its village first.");
            return;
        }

        ITomeKnowledge knowledge = CapabilityTomeKnowledge.get(villager);
        if (knowledge == null || !SlotRequests.canUnlockMore(knowledge)) {
            return; // learned/unlocked meanwhile - the next refresh drops the entry
        }

        // The hand-over rolls the request first, so the inventory is checked against the current request.
        int taken = SlotRequests.deliverFromInventory(player, villager, knowledge);

        // A result of zero or less gets a hint message. A positive result passes the villager on
        // to QuestBinding.refreshIfLogged.
        if (taken <= 0) {
            tell(player, TextFormatting.GRAY
                    + "You are not carrying anything it still needs. "
                    + "Enchanted or renamed items have to be handed over in person.");
        } else {
            QuestBinding.refreshIfLogged(player, villager, knowledge);
        }
    }

    /**
     * Ward control from the page: each press turns the ward mode of the entry's villager one
     * step. Only a loaded, already warded villager can be changed.
     */
    private static void cycleWard(EntityPlayerMP player, ItemStack stack, UUID id) {
        QuestEntry entry = QuestLog.find(stack, id);
        if (entry == null) {
            return;
        }

        EntityVillager villager = findLoaded(entry);
        if (villager == null) {
            tell(player, "That villager is not loaded. Head back to its village to change its ward.");
            return;
        }

        ITomeKnowledge knowledge = CapabilityTomeKnowledge.get(villager);
        if (knowledge == null) {
            return;
        }

        // A villager whose ward maps to NONE is refused. Otherwise the ward moves to mode.next(),
        // which is stored by its ordinal.
        WardMode mode = WardMode.of(knowledge.getWard());
        if (mode == WardMode.NONE) {
            tell(player, Feedback.WARN,
                    "Not warded - use a Villager Ward on it first");
            return;
        }

        mode = mode.next();
        knowledge.setWard(mode.ordinal());
        tell(player, Feedback.GOOD, "Ward: " + mode.getLabel());
    }

    private static void rename(EntityPlayerMP player, ItemStack stack, UUID id, String name) {
        QuestEntry entry = QuestLog.find(stack, id);
        if (entry == null) {
            return;
        }

        EntityVillager villager = findLoaded(entry);
        if (villager == null) {
            tell(player, TextFormatting.GRAY
                    + "That villager is not loaded. Head back to its village to rename it.");
            return;
        }

        // Strip formatting codes, trim, and cap the length.
        String clean = TextFormatting.func_110646_a(name == null ? "" : name);
        clean = clean == null ? "" : clean.trim();
        if (clean.length() > MAX_NAME_LENGTH) {
            clean = clean.substring(0, MAX_NAME_LENGTH);
        }

        // An empty result is still applied to the villager.
        villager.func_96094_a(clean);
    }

    private static void markOnAtlas(EntityPlayerMP player, ItemStack stack, UUID id,
                                    String marker) {
        QuestEntry entry = QuestLog.find(stack, id);
        if (entry == null) {
            return;
        }

        // Unlike the other villager actions, marking needs only the dimension's world, not a
        // loaded villager, and it uses the entry's stored X and Z.
        WorldServer world = DimensionManager.getWorld(entry.getDimension());
        if (world == null) {
            tell(player, TextFormatting.GRAY + "That dimension is not loaded right now.");
            return;
        }

        String label = entry.getNameComponent().func_150260_c();
        // The result picks the message: a negative value, zero, and a positive value each lead to
        // a different reply.
        int marked = AtlasCompat.mark(player, world, marker, label, entry.getX(), entry.getZ());
        if (marked < 0) {
            tell(player, TextFormatting.GRAY + "Antique Atlas is not installed.");
        } else if (marked == 0) {
            tell(player, TextFormatting.GRAY + "You need an Antique Atlas in your inventory.");
        } else {
            tell(player, Feedback.GOOD,
                    "Marked " + label + " on your atlas at " + entry.getX() + ", " + entry.getZ());
            // On success the ledger sound plays at a volume of 0.6 and a pitch of 1.2.
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
                    player.field_70161_v, ModContent.LEDGER_OPEN, SoundCategory.PLAYERS, 0.6F, 1.2F);
        }
    }

    /**
     * Shared by opening and handling. It returns the lectern only when the tile at pos is a
     * TileLedgerLectern that isUsableBy accepts for this player, and null otherwise.
     */
    private static TileLedgerLectern lectern(EntityPlayerMP player, BlockPos pos) {
        TileEntity tile = player.field_70170_p.func_175625_s(pos);
        if (!(tile instanceof TileLedgerLectern)) {
            return null;
        }

        TileLedgerLectern lectern = (TileLedgerLectern) tile;
        return lectern.isUsableBy(player) ? lectern : null;
    }

    private static void tell(EntityPlayerMP player, String message) {
        // Messages given without a tone go out as Feedback.INFO.
        tell(player, Feedback.INFO, message);
    }

    private static void tell(EntityPlayerMP player, byte tone, String message) {
        // Strip formatting codes before the notice goes out.
        Feedback.notify(player, tone, TextFormatting.func_110646_a(message));
    }
}
