// Stand-in for Minecraft 1.12.2 + Forge (not the game): the players on the server.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();

    /** Stand-in for a player logging in: joins the list and is spawned into its world. */
    public void addPlayer(EntityPlayerMP player) {
        players.add(player);
        player.func_71121_q().func_72838_d(player);
    }

    public List<EntityPlayerMP> func_181057_v() {
        // This is a read-only view here; the game hands back its own mutable list.
        return Collections.unmodifiableList(players);
    }
}
