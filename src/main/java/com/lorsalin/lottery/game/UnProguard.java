package com.lorsalin.lottery.game;

/**
 * Marks classes that the game's bridge calls by name, so they keep their names.
 */
public interface UnProguard {
}
