/*
 * Clears any play range, then starts playback at a given axis second, passing the owner fragment's
 * playTimeMs, the end time, the playback type and the block's playTime.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.zendanor.timeaxisview.TimeAxisData.VideoBlock;

class PlayAtTimeRunnable implements Runnable {

        final TimeAxisBlocksListener owner;
        /**
         * Seconds on the time axis; run multiplies by 1000, so 90 becomes 90000 ms.
         */
        final int timeSec;

        final long endTime;

        final int type;

        final VideoBlock block;

        PlayAtTimeRunnable(TimeAxisBlocksListener owner, int timeSec, long endTime, int type, VideoBlock block) {
            this.owner = owner;
            this.timeSec = timeSec;
            this.endTime = endTime;
            this.type = type;
            this.block = block;
        }

        @Override
        public void run() {
            owner.fragment.resetPlayRange(-1, -1, true);
            owner.fragment.startPlayback(timeSec * 1000, owner.fragment.playTimeMs,
                    endTime, true, type, block.playTime);
        }
    }
