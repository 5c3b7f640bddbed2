package com.velravik.video.sdk.callback;

/**
 * Told when an open video stream has sent no frame for too long.
 */
public interface OnFrameTimeOutListener {

    void onFrameTimeOut();
}
