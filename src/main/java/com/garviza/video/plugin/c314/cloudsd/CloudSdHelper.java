package com.garviza.video.plugin.c314.cloudsd;

import java.util.List;

/**
 * Callbacks of the cloud and SD record look-ups.
 */
public class CloudSdHelper {

    /**
     * Gets the days (yyyy-MM-dd) that have recordings, or the error of the look-up.
     */
    public interface CloudCallback {
        void onSuccess(List<String> datas);

        void onError(Throwable e);
    }
}
