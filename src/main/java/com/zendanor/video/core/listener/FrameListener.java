package com.zendanor.video.core.listener;

/**
 * Hears a player's frames.
 */
public interface FrameListener {
}
