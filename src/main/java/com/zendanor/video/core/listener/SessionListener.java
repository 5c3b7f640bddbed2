package com.zendanor.video.core.listener;

/**
 * Hears a player's sessions.
 */
public interface SessionListener {
}
