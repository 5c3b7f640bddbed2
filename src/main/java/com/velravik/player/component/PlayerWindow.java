package com.velravik.player.component;

/**
 * One window of a player's screen.
 */
public interface PlayerWindow {
}
