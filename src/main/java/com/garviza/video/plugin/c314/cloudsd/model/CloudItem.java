package com.garviza.video.plugin.c314.cloudsd.model;

import com.zendanor.video.message.model.PushMessageModel;

/**
 * A row of the cloud record page's list: a recording, or an alarm message; when it starts (ms)
 * and its text.
 */
public class CloudItem {
    public final long time;
    public final CharSequence text;
    public final PushMessageModel message;

    public CloudItem(long time, CharSequence text, PushMessageModel message) {
        this.time = time;
        this.text = text;
        this.message = message;
    }
}
