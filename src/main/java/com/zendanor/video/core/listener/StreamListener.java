package com.zendanor.video.core.listener;

/**
 * Hears a player's stream changes.
 */
public interface StreamListener {
}
