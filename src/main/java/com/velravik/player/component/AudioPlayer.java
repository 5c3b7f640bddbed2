package com.velravik.player.component;

/**
 * A player's sound output.
 */
public interface AudioPlayer {
}
