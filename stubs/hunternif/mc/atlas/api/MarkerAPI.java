// Stand-in for the Antique Atlas mod (not the mod): markers per atlas id, kept with the running server's save.
package hunternif.mc.atlas.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class MarkerAPI {

    /** A marker put on an atlas. */
    public static final class Marker {
        public final String type;
        public final String label;
        public final int x;
        public final int z;

        Marker(String type, String label, int x, int z) {
            this.type = type;
            this.label = label;
            this.x = x;
            this.z = z;
        }
    }

    private final Map<MinecraftServer, Map<Integer, List<Marker>>> saves =
            new WeakHashMap<MinecraftServer, Map<Integer, List<Marker>>>();

    MarkerAPI() {
    }

    public Marker putMarker(World world, boolean visibleAhead, int atlasID, String markerType, String label, int x, int z) {
        // World and visibleAhead are ignored, and the marker is kept only in memory for each
        // server, whereas Antique Atlas saves it with the world's data and syncs it to clients.
        Marker marker = new Marker(markerType, label, x, z);
        List<Marker> list = save().get(atlasID);
        if (list == null) {
            list = new ArrayList<Marker>();
            save().put(atlasID, list);
        }
        list.add(marker);
        return marker;
    }

    /** Stand-in: the markers on an atlas in the running server's save, oldest first. */
    public List<Marker> getMarkers(int atlasID) {
        List<Marker> list = save().get(atlasID);
        return list == null ? Collections.<Marker>emptyList() : Collections.unmodifiableList(list);
    }

    private Map<Integer, List<Marker>> save() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        Map<Integer, List<Marker>> byAtlas = saves.get(server);
        if (byAtlas == null) {
            byAtlas = new HashMap<Integer, List<Marker>>();
            saves.put(server, byAtlas);
        }
        return byAtlas;
    }
}
