/*
 * Maps the body of a GetCloudState answer to ChannelCloudState entries, each with a device id, a
 * channel number and a CloudState.
 */
package com.velravik.sdk.platform.result.cloud;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;

import java.util.List;

/**
 * The cloud-storage state of each asked channel, in the order asked.
 */
public class GetCloudStateResult extends BaseResponse {

    /**
     * Stays null when the answer has no body.
     */
    @SerializedName("body")
    List<ChannelCloudState> cloudStates;

    public List<ChannelCloudState> getCloudStates() {
        return cloudStates;
    }

    public static class ChannelCloudState {

        String device_id;
        int chan_no;
        CloudState cloud_state;

        public CloudState getCloudState() {
            return cloud_state;
        }
    }
}
