/*
 * Runs after the time axis scrolls to a block. It logs the axis's current time, clears the play
 * range, and starts playback from the stored start time with the block's playTime.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.foundation.log.Logger;
import com.zendanor.timeaxisview.TimeAxisData.VideoBlock;
import com.zendanor.timeaxisview.TimeAxisUtils;

class ScrollPlayRunnable implements Runnable {

        final TimeAxisBlocksListener owner;

        /**
         * Already in milliseconds, unlike PlayAtTimeRunnable's seconds, so run passes it to
         * startPlayback unchanged.
         */
        final long startTime;

        final long endTime;

        final int type;

        final VideoBlock block;

        ScrollPlayRunnable(TimeAxisBlocksListener owner, long startTime, long endTime, int type, VideoBlock block) {
            this.owner = owner;
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
            this.block = block;
        }

        @Override
        public void run() {
            Logger.info(owner.fragment.logTag, "onPlayVideo current=" + TimeAxisUtils.formatTime(owner.fragment.timeAxisView.getCurrentTime()));
            owner.fragment.resetPlayRange(-1, -1, true);
            owner.fragment.startPlayback(startTime, owner.fragment.playTimeMs, endTime, true, type, block.playTime);
        }
    }
