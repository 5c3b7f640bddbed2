package com.zendanor.timeaxisview;

import com.velravik.sdk.platform.constant.cloud.RecordType;

import java.util.LinkedList;

/**
 * What the time axis shows.
 */
public class TimeAxisData {

    /**
     * One recording on the axis: from startTime to endTime, in seconds of its day; playTime is
     * the epoch ms it starts at.
     */
    public static class VideoBlock {
        public final int startTime;
        public final int endTime;
        public final long playTime;
        public final RecordType recordType;

        public VideoBlock(int startTime, int endTime, long playTime, RecordType recordType) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.playTime = playTime;
            this.recordType = recordType;
        }

        public static boolean isCurrentTimeInRange(LinkedList<VideoBlock> blocks, int time) {
            for (VideoBlock block : blocks) {
                if (block.startTime <= time && time < block.endTime) {
                    return true;
                }
            }
            return false;
        }
    }
}
