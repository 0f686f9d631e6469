// Stand-in for Minecraft 1.12.2 (not the game): the settings holding the key bindings.
package net.minecraft.client.settings;

import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.input.Keyboard;

public class GameSettings {

    public final KeyBinding field_151445_Q =
            new KeyBinding("key.inventory", KeyConflictContext.UNIVERSAL, Keyboard.KEY_E, "key.categories.inventory");

    /**
     * Only the inventory binding here; Minecraft lists every binding.
     */
    public KeyBinding[] field_74324_K = {field_151445_Q};
}
