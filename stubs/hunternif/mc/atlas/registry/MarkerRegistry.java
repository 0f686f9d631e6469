// Stand-in for the Antique Atlas mod (not the mod): the registered marker type names.
package hunternif.mc.atlas.registry;

import java.util.HashSet;
import java.util.Set;

public final class MarkerRegistry {

    private static final Set<String> KEYS = new HashSet<String>();

    private MarkerRegistry() {
    }

    public static void register(String type) {
        KEYS.add(type);
    }

    public static boolean hasKey(String type) {
        return KEYS.contains(type);
    }
}
