// Stand-in for Forge 1.12.2 (not Forge): where a key binding applies; the stand-in does not check it.
package net.minecraftforge.client.settings;

/**
 * Declares neither isActive nor conflicts, unlike Forge's interface.
 */
public interface IKeyConflictContext {
}
