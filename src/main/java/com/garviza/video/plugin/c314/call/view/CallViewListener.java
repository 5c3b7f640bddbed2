package com.garviza.video.plugin.c314.call.view;

/**
 * The page that CallHandler asks to show a missed video call.
 */
public interface CallViewListener {

    void showVoipCallDialog(int voipCallMode);
}
