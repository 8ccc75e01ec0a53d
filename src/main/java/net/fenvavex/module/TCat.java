package net.fenvavex.module;

/**
 * The categories the menu groups modules under.
 */
public enum TCat {
    MODS, RENDER, FACTIONS, OTHER
}
