// Stand-in for Minecraft 1.12.2 (not the game): an outcome with the value it leaves (e.g. the held stack).
package net.minecraft.util;

public class ActionResult<T> {

    /**
     * Keeps neither argument, unlike the game's class.
     */
    public ActionResult(EnumActionResult type, T result) {
    }
}
