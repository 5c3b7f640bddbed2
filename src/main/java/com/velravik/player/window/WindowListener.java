package com.velravik.player.window;

/**
 * Hears a player's windows.
 */
public interface WindowListener {
}
