package com.velravik.player.component;

/**
 * Where a player's frames come from.
 */
public interface VideoSource {
}
