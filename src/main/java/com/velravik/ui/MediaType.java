/*
 * Marks whether a gallery Media item is a picture or a video.
 */
package com.velravik.ui;

public enum MediaType {
    IMAGE,
    VIDEO
}
