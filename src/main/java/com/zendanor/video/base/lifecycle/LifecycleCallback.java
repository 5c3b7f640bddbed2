package com.zendanor.video.base.lifecycle;

/**
 * Something that watches while its screen is shown: register starts watching, release stops.
 */
public interface LifecycleCallback {

    void register();

    void release();
}
