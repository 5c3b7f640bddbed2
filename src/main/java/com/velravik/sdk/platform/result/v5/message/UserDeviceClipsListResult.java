/*
 * Maps the body of a clips answer to UserDeviceClipsResponse and also hands out its timeline list
 * directly.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceClipsResponse;

import java.util.List;

/**
 * One page of a device's alarm clips on the time line.
 */
public class UserDeviceClipsListResult extends BaseResponse {

    @SerializedName("body")
    UserDeviceClipsResponse response;

    public UserDeviceClipsResponse getUserDeviceClipsResponse() {
        return response;
    }

    public List<UserDeviceClipsResponse.TimelineInfo> getUserDeviceClipsTimelineInfo() {
        // Reads response without a null check, so it needs an answer that carried a body.
        return response.timeline;
    }
}
