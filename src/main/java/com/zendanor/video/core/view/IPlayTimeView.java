package com.zendanor.video.core.view;

/**
 * Hears the playback clock, on the main thread.
 */
public interface IPlayTimeView {

    void onPlayTimeProgress(long time);
}
