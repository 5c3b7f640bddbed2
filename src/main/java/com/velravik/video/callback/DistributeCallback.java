package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;

/**
 * Takes the video frames of a device, to decode them.
 */
public interface DistributeCallback {

    void onDistributeAvData(String deviceId, AvData data);

    void release();
}
