package com.zendanor.video.widget.timeline.listener;

/**
 * Shows the time that the ruler points at, as text.
 */
public interface TimeChangeListener {

    void showTime(String text);
}
