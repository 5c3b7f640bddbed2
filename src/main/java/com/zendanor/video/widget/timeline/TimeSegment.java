package com.zendanor.video.widget.timeline;

/**
 * A stretch of the ruler's day, in ms from its midnight; alarm marks an alarm recording.
 */
public class TimeSegment {
    final long start;
    final long end;
    final boolean alarm;

    public TimeSegment(long start, long end, boolean alarm) {
        this.start = start;
        this.end = end;
        this.alarm = alarm;
    }

    public long getEnd() {
        return end;
    }
}
