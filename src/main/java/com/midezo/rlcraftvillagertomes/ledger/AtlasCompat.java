/*
 * Places map markers on Antique Atlas atlases through reflection, and only when that mod is
 * loaded. resolve looks up three API methods once and caches them in static fields. mark depends
 * on resolve and reports -1 whenever those methods are missing or a reflective call throws.
 * preferredMarker works on its own: on each call it asks the marker registry whether the book
 * marker exists, and falls back to the village marker.
 */
package com.midezo.rlcraftvillagertomes.ledger;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/**
 * Soft integration with Antique Atlas. Everything goes through reflection so
 * the mod still runs when Atlas is absent or its API has changed shape.
 */
public final class AtlasCompat {

    public static final String MODID = "antiqueatlas";
    public static final String BOOK_MARKER = "antiqueatlas:book";
    public static final String VILLAGE_MARKER = "antiqueatlas:village";

    /**
     * Set on the first resolve call whether or not the lookup succeeds, so a failed lookup is
     * never retried; a non-null putMarker is the only sign of success.
     */
    private static boolean resolved;
    private static Method getPlayerAtlases;
    private static Method getMarkerAPI;
    private static Method putMarker;

    private AtlasCompat() {
    }

    public static boolean isLoaded() {
        return Loader.isModLoaded(MODID);
    }

    private static boolean resolve() {
        if (resolved) {
            return putMarker != null;
        }
        // Set before the mod check so an absent mod is remembered too, and later calls return at
        // once.
        resolved = true;
        if (!isLoaded()) {
            return false;
        }
        try {
            Class<?> api = Class.forName("hunternif.mc.atlas.api.AtlasAPI");
            getPlayerAtlases = api.getMethod("getPlayerAtlases", EntityPlayer.class);
            getMarkerAPI = api.getMethod("getMarkerAPI");
            Class<?> markers = Class.forName("hunternif.mc.atlas.api.MarkerAPI");
            putMarker = markers.getMethod("putMarker",
                    World.class, boolean.class, int.class,
                    String.class, String.class, int.class, int.class);
        } catch (ReflectiveOperationException | LinkageError e) {
            // Cleared even when an earlier lookup was the one that threw, so resolve reports
            // failure.
            putMarker = null;
        }
        return putMarker != null;
    }

    /** The marker type to use, preferring the book marker when Atlas has it registered. */
    public static String preferredMarker() {
        if (!isLoaded()) {
            return VILLAGE_MARKER;
        }
        try {
            Class<?> registry = Class.forName("hunternif.mc.atlas.registry.MarkerRegistry");
            Object has = registry.getMethod("hasKey", String.class).invoke(null, BOOK_MARKER);
            return Boolean.TRUE.equals(has) ? BOOK_MARKER : VILLAGE_MARKER;
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return VILLAGE_MARKER;
        }
    }

    /** Marks a spot on every atlas the player owns. Returns how many atlases were marked, or -1 if the API is unavailable or fails. */
    public static int mark(EntityPlayer player, World world, String type, String label, int x, int z) {
        // Any type other than the exact book marker string, including null, becomes the village
        // marker.
        String marker = BOOK_MARKER.equals(type) ? BOOK_MARKER : VILLAGE_MARKER;
        if (!resolve()) {
            return -1;
        }
        try {
            @SuppressWarnings("unchecked")
            List<Integer> atlases = (List<Integer>) getPlayerAtlases.invoke(null, player);
            // Returning 0 here, unlike -1, means the API worked but the player owns no atlases.
            if (atlases == null || atlases.isEmpty()) {
                return 0;
            }
            Object api = getMarkerAPI.invoke(null);
            int marked = 0;
            for (Integer id : atlases) {
                if (id != null) {
                    // If this throws partway through the list, the catch returns -1 even though
                    // earlier atlases were already marked.
                    putMarker.invoke(api, world, Boolean.TRUE, id, marker, label, x, z);
                    marked++;
                }
            }
            return marked;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }
}
