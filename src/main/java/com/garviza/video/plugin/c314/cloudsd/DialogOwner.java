package com.garviza.video.plugin.c314.cloudsd;

/**
 * The record page that a confirm dialog acts on.
 */
class DialogOwner {
    final SpecialCloudAndSDFragment2 fragment;

    DialogOwner(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }
}
