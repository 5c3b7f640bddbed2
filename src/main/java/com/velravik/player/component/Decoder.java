package com.velravik.player.component;

/**
 * A player's video decoder.
 */
public interface Decoder {
}
