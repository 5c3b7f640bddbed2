/*
 * Maps the body to DevPushDuration entries, each pairing a device id with a push_duration value,
 * which getPushDuration returns.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * The push interval of each asked device.
 */
public class GetPushDurationResult extends BaseResponse {

    @SerializedName("body")
    List<DevPushDuration> devPushDurations;

    public List<DevPushDuration> getDevPushDurations() {
        return devPushDurations;
    }

    public static class DevPushDuration {

        String device_id;
        int push_duration;

        public int getPushDuration() {
            return push_duration;
        }
    }
}
