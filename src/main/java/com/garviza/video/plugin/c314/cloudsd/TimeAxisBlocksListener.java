/*
 * Chooses where playback starts when the time axis reports the blocks under its cursor. The first
 * block gives the start, and a second block, when exactly two are passed, gives the end in
 * milliseconds. DISK mode moves the cursor into the block if needed and plays from there. Other
 * modes either play at the current time on the UI thread, when autoPlay is on and the cursor is in
 * range, or scroll smoothly to the block start and play after the scroll.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.timeaxisview.TimeAxisData.VideoBlock;
import com.zendanor.timeaxisview.TimeAxisUtils;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.playback.mode.VideoMode;

import java.util.LinkedList;

class TimeAxisBlocksListener implements VideoTimeAxisView.OnPlayVideoListener {

        final SpecialCloudAndSDFragment2 fragment;

        TimeAxisBlocksListener(SpecialCloudAndSDFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPlayVideo(LinkedList<VideoBlock> videoBlocks) {
            // Cleared before the null check, so even a null report releases the suppression set by
            // SmoothTimeChangeRunnable.
            fragment.suppressTimeChange = false;
            if (null == videoBlocks) {
                return;
            }
            int blockBeginTime = videoBlocks.getFirst().startTime;
            VideoBlock block = videoBlocks.getFirst();
            long playTime = block.startTime * 1000;
            // One block, or three or more, gives 0 as the end time.
            long endTime = videoBlocks.size() == 2 ? videoBlocks.getLast().startTime * 1000 : 0;
            int current = fragment.timeAxisView.getCurrentTime();
            if (fragment.videoMode == VideoMode.DISK) {
                Logger.info(fragment.logTag,"onPlayVideo DISK isCurrentTimeInRange time = " + current);
                if (!VideoBlock.isCurrentTimeInRange(videoBlocks, current)) {
                    int endSeconds = block.endTime;
                    // Example: block 100 to 200 s with the cursor at 250 jumps to 185, the last 15
                    // s. A block of 100 to 110 clamps to 100. Any cursor not past the first
                    // block's end goes to its start.
                    int seconds = current > endSeconds ? Math.max(endSeconds - 15, block.startTime) : block.startTime;
                    fragment.timeAxisView.jumpToTime(seconds);
                    current = seconds;
                }
                fragment.startPlayback(current * 1000, 0, 0, true, 0, 0);
            } else {
                Logger.info(fragment.logTag,"onPlayVideo videoBlocks=" + videoBlocks + ",current=" + TimeAxisUtils.formatTime(current));
                if (fragment.autoPlay && VideoBlock.isCurrentTimeInRange(videoBlocks, current)) {
                    Logger.info(fragment.logTag,"onPlayVideo isCurrentTimeInRange playTime=" + block.playTime);
                    // CLIPS gives type 2 here but 1 in the scroll branch; other record types give
                    // -1 here and 0 there.
                    int type = (block.recordType == RecordType.CLIPS) ? 2 : -1;
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new PlayAtTimeRunnable(this, current, endTime, type, block));
                    }
                    // Records the start in milliseconds, so a cursor at 90 s stores 90000.
                    fragment.playTimeMs = current * 1000;
                } else {
                    int type = (block.recordType == RecordType.CLIPS) ? 1 : 0;
                    Logger.info(fragment.logTag,"onPlayVideo scroll to playTime=" + block.playTime);
                    fragment.timeAxisView.changeTimeSmoothly(blockBeginTime, new ScrollPlayRunnable(this, playTime, endTime, type, block));
                    fragment.playTimeMs = playTime;
                }
            }
        }
    }
