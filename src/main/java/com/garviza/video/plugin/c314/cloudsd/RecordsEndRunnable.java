package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.video.plugin.playback.SpecialVideoFragment2;

/**
 * The recordings played to their end: the page's clock ends them, the axis stops following and
 * the live page stops the playback, on the UI thread.
 */
class RecordsEndRunnable implements Runnable {
    final SpecialCloudAndSDFragment2 fragment;

    RecordsEndRunnable(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.endPlayback();
        fragment.resetPlayState();
        fragment.listener.onCommunicate(SpecialVideoFragment2.STOP_VIDEO, null);
    }
}
