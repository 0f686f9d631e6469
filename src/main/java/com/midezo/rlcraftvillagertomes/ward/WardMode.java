package com.midezo.rlcraftvillagertomes.ward;

/**
 * Which damage sources a warded villager lets through. Cycled by clicking the ward on its trade screen.
 */
public enum WardMode {
    /** Not warded at all. */
    NONE("None", "Not warded"),
    /** Fully warded: nothing may harm it. */
    ALL("Fully immune", "Nothing can hurt this villager."),
    /** Only players may harm it - zombies, mobs and the rest of the world are turned away. */
    PLAYERS("Players only", "Only players can hurt this villager."),
    /** Players and zombies only - zombies can still turn it. */
    PLAYERS_AND_ZOMBIES("Players and zombies", "Only players and zombies can hurt this villager - zombies can turn it for curing.");

    private final String label;
    private final String description;

    WardMode(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    /** The mode the next click steps to, skipping {@link #NONE}. */
    public WardMode next() {
        // Clicks cycle ALL, PLAYERS, PLAYERS_AND_ZOMBIES, then back to ALL. NONE steps into ALL.
        switch (this) {
            case ALL:
                return PLAYERS;
            case PLAYERS:
                return PLAYERS_AND_ZOMBIES;
            case PLAYERS_AND_ZOMBIES:
            case NONE:
            default:
                return ALL;
        }
    }

    /** Decodes a stored ordinal; anything out of range means {@link #NONE}. */
    public static WardMode of(int ordinal) {
        WardMode[] all = values();
        // Ordinal 0 is NONE, and negative or too-large values also give NONE, e.g. 7 gives NONE.
        // Wards are stored as ordinals, so reordering the constants changes saved wards.
        return ordinal > 0 && ordinal < all.length ? all[ordinal] : NONE;
    }
}
