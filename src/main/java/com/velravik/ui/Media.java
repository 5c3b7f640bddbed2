package com.velravik.ui;

import android.net.Uri;

/**
 * One local picture or video of the gallery.
 */
public class Media {
    private final Uri uri;
    private MediaType mediaType;

    public Media(Uri uri) {
        this.uri = uri;
    }

    public Media setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }
}
