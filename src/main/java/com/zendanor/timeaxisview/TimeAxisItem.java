package com.zendanor.timeaxisview;

/**
 * An event on the time axis: its time (seconds of the day), what it is, the model of its picture
 * for Glide and its label.
 */
public class TimeAxisItem<T> {
    public final int time;
    public final T data;
    public final Object image;
    public final CharSequence label;

    public TimeAxisItem(int time, T data, Object image, CharSequence label) {
        this.time = time;
        this.data = data;
        this.image = image;
        this.label = label;
    }
}
