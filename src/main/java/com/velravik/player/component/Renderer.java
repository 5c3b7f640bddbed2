package com.velravik.player.component;

/**
 * Draws a player's pictures.
 */
public interface Renderer {
}
