package com.zendanor.video.image;

/**
 * A task that makes the picture of an id, given up after timeoutMillis.
 */
public abstract class ImageTask implements Runnable {
    protected final String id;
    protected final long timeoutMillis;

    protected ImageTask(String id, long timeoutMillis) {
        this.id = id;
        this.timeoutMillis = timeoutMillis;
    }

    public String getTag() {
        return id;
    }
}
