package com.zendanor.video.widget.timeline.listener;

/**
 * Moves of the record time rulers, and whether the controls over the video show.
 */
public interface ControlListener {

    void onCloudRulerChanged(long start, long end, long current, boolean fromUser, int mode, long duration);

    void onSdRulerChanged(long startTime, long endTime, boolean isTouchEvent);

    void onTimeSelected(long startTime, long endTime);

    void setControlVisible(boolean needVisible);
}
