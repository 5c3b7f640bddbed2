package com.velravik.sdk.cloud.callback;

/**
 * Hears the end of a cloud playback, or its failure.
 */
public interface OnCloudRecordPlaybackStateListener {

    void onPlaybackEnd();

    void onPlaybackError();
}
