// Stand-in for Forge 1.12.2 (not Forge): the key binding contexts used here.
package net.minecraftforge.client.settings;

/**
 * Lacks Forge's GUI context and the methods each context implements.
 */
public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL,
    IN_GAME
}
