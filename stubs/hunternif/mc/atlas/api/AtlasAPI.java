// Stand-in for the Antique Atlas mod (not the mod): the atlases a player carries, and the marker API.
package hunternif.mc.atlas.api;

import hunternif.mc.atlas.AntiqueAtlasMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public final class AtlasAPI {

    private static final MarkerAPI MARKERS = new MarkerAPI();

    private AtlasAPI() {
    }

    /** The ids (metadata) of the atlases in the player's inventory, each once. */
    public static List<Integer> getPlayerAtlases(EntityPlayer player) {
        List<Integer> ids = new ArrayList<Integer>();
        InventoryPlayer inventory = player.field_71071_by;
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == AntiqueAtlasMod.ATLAS
                    && !ids.contains(stack.func_77952_i())) {
                ids.add(stack.func_77952_i());
            }
        }
        return ids;
    }

    public static MarkerAPI getMarkerAPI() {
        return MARKERS;
    }
}
