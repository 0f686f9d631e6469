/*
 * Covers the Villager Ledger item and its parts on a booted Host. This includes the list screen
 * with favorites, pages, bookmarks, renaming, removal and ward toggles; the lectern that holds,
 * opens and drops a ledger; the copy recipe; and LedgerData's save form. Villagers are added by
 * sneak-clicking them with the field ledger through logged(), and open() uses that ledger to show
 * the screen, whose text and positions Host.drawn() and Host.at() report. Ledgers in the older
 * form, with their list inside the stack, are converted when placed or copied.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.rlcraftvillagertomes.Host;
import com.midezo.rlcraftvillagertomes.bounty.BountyItem;
import com.midezo.rlcraftvillagertomes.client.GuiLedger;
import com.midezo.rlcraftvillagertomes.quest.LedgerData;
import com.midezo.rlcraftvillagertomes.quest.QuestEntry;
import com.midezo.rlcraftvillagertomes.quest.QuestLog;
import com.midezo.rlcraftvillagertomes.ward.WardMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LedgerTest {

    private Minecraft mc;
    private EntityPlayerMP player;
    private WorldServer world;
    private ItemStack ledger;

    @BeforeEach
    void boot() {
        mc = Host.boot();
        player = Host.player();
        world = Host.world();
        ledger = new ItemStack(ModContent.LEDGER);
    }

    /**
     * Names the villager, then adds it to the field ledger; the name is what the screen checks
     * look for.
     */
    private EntityVillager logged(String name) {
        EntityVillager villager = Host.villager();
        villager.func_96094_a(name);
        Host.sneakClick(villager, ledger);
        return villager;
    }

    /** A ledger of the older form, its list of one "Old Bob" kept in the stack. */
    private static ItemStack olderLedger() {
        NBTTagList older = new NBTTagList();
        QuestEntry old = new QuestEntry(UUID.randomUUID());
        old.setName("Old Bob");
        older.func_74742_a(old.toTag());
        ItemStack legacy = new ItemStack(ModContent.LEDGER);
        legacy.func_77982_d(new NBTTagCompound());
        // Writing the list under Entries in the stack's own tag is what QuestLog.isLegacyLog
        // treats as the older form.
        legacy.func_77978_p().func_74782_a("Entries", older);
        return legacy;
    }

    /**
     * Puts the field ledger in the main hand and uses it, which opens the ledger screen for
     * Host.drawn() to read.
     */
    private void open() {
        player.func_70095_a(false);
        player.func_184611_a(EnumHand.MAIN_HAND, ledger);
        ModContent.LEDGER.func_77659_a(world, player, EnumHand.MAIN_HAND);
    }

    @Test
    void rightClickOpensTheListFavoritesFirstWithWhatEachWantsAndPages() throws Exception {
        EntityVillager alice = Host.villager();
        alice.func_96094_a("Alice");
        // Alice wants 3 emeralds with 1 delivered, drawn as 1 / 3, and paper at any meta.
        Host.know(alice).setRequest(Arrays.asList(new BountyItem(new ResourceLocation("minecraft:emerald"), 0, 3, 1),
                new BountyItem(new ResourceLocation("minecraft:paper"), -1, 2, 0)));
        Host.sneakClick(alice, ledger);
        EntityVillager bob = logged("Bob");
        EntityVillager cid = logged("Cid");
        // Cid is favorited last but drawn above Alice, so favorites sort first.
        QuestLog.toggleFavorite(ledger, cid.func_110124_au());
        // After this call Bob is listed as not loaded.
        bob.func_70106_y();
        // Two emeralds in the inventory make the card read have 2.
        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151166_bC, 2));
        open();
        String shown = Host.drawn();
        assertTrue(shown.contains("Villager Ledger"));
        assertTrue(shown.contains("3 / 32 villagers"));
        // Three entries fill two pages: Cid and Alice on page 1, Bob alone on page 2.
        assertTrue(shown.contains("Page 1 / 2"));
        assertTrue(shown.contains("have 2"));
        assertTrue(shown.contains("1 / 3"));
        assertTrue(Host.at("Cid")[1] < Host.at("Alice")[1]);
        assertFalse(shown.contains("Bob"));

        Host.key(205, '\0');
        shown = Host.drawn();
        assertTrue(shown.contains("Page 2 / 2"));
        assertTrue(shown.contains("Bob"));
        assertTrue(shown.contains("not loaded"));
    }

    @Test
    void theScreenFavoritesBookmarksRenamesRemovesAndCloses() throws Exception {
        EntityVillager alice = logged("Alice");
        EntityVillager bob = logged("Bob");
        open();
        Host.drawn();
        int[] name = Host.at("Bob");
        // A click 9 px left of a name toggles that entry's favorite.
        Host.click(name[0] - 9, name[1]);
        assertTrue(QuestLog.find(ledger, bob.func_110124_au()).getFavorite() > 0);

        Host.drawn();
        // A click at this fixed point sets the bookmark to Bob, and the same click below clears it
        // to the empty string.
        Host.click(357, 225);
        assertEquals(bob.func_110124_au().toString(), QuestLog.getBookmark(ledger));
        assertTrue(Host.drawn().contains("Bookmarked"));
        name = Host.at("Bob");
        // Un-favoriting Bob lets Alice sort above him again.
        Host.click(name[0] - 9, name[1]);
        Host.drawn();
        assertTrue(Host.at("Alice")[1] < Host.at("Bob")[1]);
        Host.click(357, 225);
        assertEquals("", QuestLog.getBookmark(ledger));

        Host.drawn();
        name = Host.at("Alice");
        // Two clicks on Alice's name and one just above it come before typing; the keys that
        // follow enter Zed and commit it.
        Host.click(name[0] + 1, name[1] + 1);
        Host.click(name[0] + 1, name[1] + 1);
        Host.drawn();
        Host.click(name[0] + 1, name[1] - 2);
        Host.key(44, 'Z');
        Host.key(18, 'e');
        Host.key(32, 'd');
        Host.key(28, '\r');
        // The rename reaches the villager's own name, not only the ledger entry.
        assertEquals("Zed", alice.func_95999_t());

        Host.drawn();
        // The x on a card removes that entry, leaving only Bob.
        int[] remove = Host.at("x");
        Host.click(remove[0] + 1, remove[1] + 1);
        assertNull(QuestLog.find(ledger, alice.func_110124_au()));
        assertEquals(1, QuestLog.readEntries(ledger).size());

        Host.key(1, '\0');
        assertNull(mc.field_71462_r);
    }

    @Test
    void theWardOnACardCyclesALoadedWardedVillager() throws Exception {
        EntityVillager warded = logged("Alice");
        Host.know(warded).setWard(WardMode.PLAYERS.ordinal());
        EntityVillager plain = logged("Bob");
        open();
        Host.drawn();
        int[] slot = Host.at("Slot 2");
        // The ward control sits 12 px past the end of the Slot 2 label and 3 px down. On Alice's
        // card, set to PLAYERS, one click moves it to PLAYERS_AND_ZOMBIES.
        Host.click(slot[0] + mc.field_71466_p.func_78256_a("Slot 2") + 12, slot[1] + 3);
        assertEquals(WardMode.PLAYERS_AND_ZOMBIES.ordinal(), Host.know(warded).getWard());
        assertTrue(Host.drawn().contains("Ward: Players and zombies"));

        // A hand-sourced view with no entries is enough for LedgerActions to act on a villager by
        // UUID.
        LedgerView where = new LedgerView(LedgerView.SOURCE_HAND, EnumHand.MAIN_HAND, BlockPos.field_177992_a,
                new ArrayList<QuestEntry>(), new boolean[0], 0);
        LedgerActions.handle(player, new LedgerNetwork.ActionMessage(where.toTag(), LedgerNetwork.ACTION_WARD,
                plain.func_110124_au()));
        // For Bob, with no ward set here, the action answers Not warded.
        assertTrue(Host.drawn().contains("Not warded"));
        warded.func_70106_y();
        // After the same call that made Bob not loaded, the ward action reports the villager not
        // loaded.
        LedgerActions.handle(player, new LedgerNetwork.ActionMessage(where.toTag(), LedgerNetwork.ACTION_WARD,
                warded.func_110124_au()));
        assertTrue(Host.drawn().contains("That villager is not loaded"));
    }

    @Test
    void theLecternTakesOpensGivesBackAndDropsTheLedger() {
        logged("Alice");
        BlockPos pos = new BlockPos(player.field_70165_t + 2, player.field_70163_u, player.field_70161_v);
        world.func_180501_a(pos, ModContent.LEDGER_LECTERN.func_176223_P(), 3);
        BlockLedgerLectern block = ModContent.LEDGER_LECTERN;
        player.func_70095_a(false);
        player.func_184611_a(EnumHand.MAIN_HAND, ledger);
        // Using the lectern with the ledger in hand moves the ledger in: the hand is left empty
        // and HAS_BOOK turns true.
        assertTrue(block.func_180639_a(world, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F));
        assertTrue(player.func_184614_ca().func_190926_b());
        assertTrue(world.func_180495_p(pos).func_177229_b(BlockLedgerLectern.HAS_BOOK));

        // A second use, now with an empty hand, opens the lectern screen, which offers Deliver.
        block.func_180639_a(world, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F);
        String shown = Host.drawn();
        assertTrue(shown.contains("Ledger Lectern"));
        assertTrue(shown.contains("Deliver"));

        // With func_70095_a set true, the posted right click comes back cancelled and the ledger
        // returns to inventory slot 0 with its one entry. HAS_BOOK then turns false.
        player.func_70095_a(true);
        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, pos, EnumFacing.UP, null);
        assertTrue(MinecraftForge.EVENT_BUS.post(click));
        assertEquals(1, QuestLog.readEntries(player.field_71071_by.func_70301_a(0)).size());
        assertFalse(world.func_180495_p(pos).func_177229_b(BlockLedgerLectern.HAS_BOOK));

        ItemStack legacy = olderLedger();
        player.func_70095_a(false);
        // With field_75098_d set, the legacy stack stays in hand as the same object. The lectern
        // gets a separate stack that is converted, has a positive id and keeps Old Bob.
        player.field_71075_bZ.field_75098_d = true;
        player.func_184611_a(EnumHand.MAIN_HAND, legacy);
        block.func_180639_a(world, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F);
        assertSame(legacy, player.func_184614_ca());
        ItemStack placed = ((TileLedgerLectern) world.func_175625_s(pos)).getBook();
        assertFalse(QuestLog.isLegacyLog(placed));
        assertTrue(QuestLog.idOf(placed) > 0);
        assertEquals("Old Bob", QuestLog.readEntries(placed).get(0).getNameComponent().func_150260_c());

        // Clearing the block drops exactly one item within 2 blocks, and it carries the placed
        // ledger's id.
        world.func_175698_g(pos);
        List<EntityItem> drops = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2));
        assertEquals(1, drops.size());
        assertEquals(QuestLog.idOf(placed), QuestLog.idOf(drops.get(0).func_92059_d()));
    }

    @Test
    void aLedgerCraftedWithABookMakesACopySharingTheList() {
        // The ledger goes in slot 0 and a book in the centre slot 4 of a 3x3 grid.
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        grid.func_70299_a(0, ledger);
        grid.func_70299_a(4, new ItemStack(Items.field_151122_aG));
        LedgerCopyRecipe recipe = (LedgerCopyRecipe) net.minecraftforge.fml.common.registry.ForgeRegistries.RECIPES
                .getValue(new ResourceLocation("rlcraftvillagertomes", "ledger_copy"));
        assertTrue(recipe.func_77569_a(grid, world));
        ItemStack copy = recipe.func_77572_b(grid);
        // The copy gets the source ledger's positive id. The first remaining item is a ledger, so
        // the source is handed back.
        assertTrue(QuestLog.idOf(copy) > 0);
        assertEquals(QuestLog.idOf(ledger), QuestLog.idOf(copy));
        assertTrue(QuestLog.isLog(recipe.func_179532_b(grid).get(0)));

        // Entries added through either stack show in both, because the two stacks share one id.
        Host.sneakClick(Host.villager(), copy);
        logged("Bob");
        assertEquals(2, QuestLog.readEntries(copy).size());
        assertEquals(2, QuestLog.readEntries(ledger).size());

        ItemStack legacy = olderLedger();
        // Crafting from an older-form ledger converts it in place, and the copy shares its new id
        // and Old Bob.
        grid.func_70299_a(0, legacy);
        copy = recipe.func_77572_b(grid);
        assertFalse(QuestLog.isLegacyLog(legacy));
        assertEquals(QuestLog.idOf(legacy), QuestLog.idOf(copy));
        assertEquals("Old Bob", QuestLog.readEntries(copy).get(0).getNameComponent().func_150260_c());
        grid.func_70299_a(8, new ItemStack(Items.field_151122_aG));
        // A second book in slot 8 makes the grid no longer match.
        assertFalse(recipe.func_77569_a(grid, world));
    }

    @Test
    void ledgerDataKeepsListsBookmarksAndIdsAcrossASave() {
        // Lists and bookmarks are stored per id; a save is written and read into a new instance.
        LedgerData data = new LedgerData(LedgerData.NAME);
        int id = data.newId();
        NBTTagList entries = QuestLog.toTag(Arrays.asList(new QuestEntry(UUID.randomUUID())));
        data.put(id, entries);
        data.put(7, new NBTTagList());
        data.setBookmark(id, "someone");
        LedgerData read = new LedgerData(LedgerData.NAME);
        read.func_76184_a(data.func_189551_b(new NBTTagCompound()));
        assertEquals(1, read.get(id).func_74745_c());
        assertEquals("someone", read.getBookmark(id));
        // An id with no bookmark reads as the empty string.
        assertEquals("", read.getBookmark(7));
        // With 7 stored, the next id handed out after reading is 8.
        assertEquals(8, read.newId());
    }
}
