package com.zendanor.video.core.listener;

/**
 * Hears a player's device status.
 */
public interface StatusListener {
}
