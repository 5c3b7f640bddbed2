/*
 * Callback interface with a single method that is handed a message as a String.
 */
package com.zendanor.video.core.listener;

public interface MessageListener {
    void onMessage(String message);
}
