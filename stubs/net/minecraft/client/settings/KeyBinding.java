// Stand-in for Minecraft 1.12.2 (not the game): a key binding with a key code and a count of unread presses.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyBinding {

    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();

    private final String description;
    private int keyCode;
    private int pressTime;

    public KeyBinding(String description, IKeyConflictContext context, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** A press of this key code counts once on every binding bound to it. */
    public static void func_74507_a(int keyCode) {
        if (keyCode == 0) {
            return;
        }
        // Every matching binding counts here; Forge counts only the one active binding it finds
        // for the key.
        for (KeyBinding binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.pressTime++;
            }
        }
    }

    /** Drops every unread press, as when a screen opens. */
    public static void func_74506_a() {
        for (KeyBinding binding : ALL) {
            binding.pressTime = 0;
        }
    }

    /** Takes one unread press, if any. */
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }

    public boolean isActiveAndMatches(int keyCode) {
        // Context and modifier go unchecked here; Forge also requires both to be active.
        return keyCode != 0 && keyCode == this.keyCode;
    }

    public String func_151464_g() {
        return description;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public void func_151462_b(int keyCode) {
        this.keyCode = keyCode;
    }
}
