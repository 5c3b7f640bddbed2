package com.zendanor.video.core.listener;

/**
 * Hears a player's play states.
 */
public interface StateListener {
}
