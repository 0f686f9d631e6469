// Stand-in for Forge 1.12.2 (not Forge): registers key bindings with the settings and keeps the tile entity renderers bound.
package net.minecraftforge.fml.client.registry;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;

public final class ClientRegistry {

    private static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> RENDERERS =
            new HashMap<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>>();

    private ClientRegistry() {
    }

    public static void registerKeyBinding(KeyBinding key) {
        GameSettings settings = Minecraft.func_71410_x().field_71474_y;
        KeyBinding[] all = Arrays.copyOf(settings.field_74324_K, settings.field_74324_K.length + 1);
        all[all.length - 1] = key;
        settings.field_74324_K = all;
    }

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> type,
            TileEntitySpecialRenderer<? super T> renderer) {
        // The renderer only goes into this class's own map; Forge puts it into the game's tile
        // entity renderer dispatcher and sets that dispatcher on it.
        RENDERERS.put(type, renderer);
    }

    /** Stand-in: the renderer bound to each tile entity class. */
    public static Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> renderers() {
        return Collections.unmodifiableMap(RENDERERS);
    }
}
