// Stand-in for Minecraft 1.12.2 (not the game): server-side translation from en_us.lang files on the classpath.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Reads assets/NAMESPACE/lang/en_us.lang for "minecraft" and for every namespace that has registered
 * something (each loaded mod), once each, when first asked. The stand-in's vanilla content brings its
 * English names as fallbacks, since the game's own lang file is not here.
 */
public class I18n {

    private static final Map<String, String> LANG = new HashMap<String, String>();
    private static final Map<String, String> FALLBACK = new HashMap<String, String>();
    private static final Set<String> LOADED = new HashSet<String>();

    /** Stand-in: the English name of a piece of vanilla content the stand-in defines. */
    public static synchronized void addFallback(String key, String english) {
        FALLBACK.put(key, english);
    }

    public static synchronized String func_74838_a(String key) {
        load("minecraft");
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            load(id.getNamespace());
        }
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            load(id.getNamespace());
        }
        String value = LANG.get(key);
        if (value == null) {
            value = FALLBACK.get(key);
        }
        return value == null ? key : value;
    }

    private static void load(String namespace) {
        if (!LOADED.add(namespace)) {
            return;
        }
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.lang");
        if (in == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) {
                    LANG.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } catch (IOException e) {
            // An unreadable file adds nothing.
        }
    }
}
