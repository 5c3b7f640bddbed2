package com.zendanor.video.widget.timeline.listener;

/**
 * Hears that the video that the time ruler follows started or stopped.
 */
public interface StateListener {

    void onPlaybackStarted();

    void onPlaybackStopped();
}
