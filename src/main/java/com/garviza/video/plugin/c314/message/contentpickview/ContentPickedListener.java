package com.garviza.video.plugin.c314.message.contentpickview;

/**
 * The picker's label now picked, or "" when none is.
 */
public interface ContentPickedListener {
    void onContentPicked(String content);
}
