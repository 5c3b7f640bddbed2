package com.velravik.player.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the player's results to its callback on the main thread.
 */
public class PlayerHandler extends Handler {
    private final MessageCallback callback;

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    public PlayerHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onMessage(msg);
    }
}
