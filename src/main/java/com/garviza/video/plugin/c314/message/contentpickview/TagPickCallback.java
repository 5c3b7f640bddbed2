package com.garviza.video.plugin.c314.message.contentpickview;

/**
 * A label of a picker was tapped: picked is its new state.
 */
public interface TagPickCallback {
    void onPicked(ContentTextView tv, boolean picked);
}
