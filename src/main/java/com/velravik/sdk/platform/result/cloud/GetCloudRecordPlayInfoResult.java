/*
 * Reads the JSON body of a GetCloudRecordPlayInfo answer straight into a CloudRecordPlayInfo list,
 * which CloudService.getCloudRecordPlayInfo returns through its Observable.
 */
package com.velravik.sdk.platform.result.cloud;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;

import java.util.List;

/**
 * The recordings to play from the asked time on.
 */
public class GetCloudRecordPlayInfoResult extends BaseResponse {

    @SerializedName("body")
    List<CloudRecordPlayInfo> cloudRecordPlayInfoList;

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return cloudRecordPlayInfoList;
    }
}
