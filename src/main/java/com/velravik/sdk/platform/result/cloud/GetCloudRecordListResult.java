package com.velravik.sdk.platform.result.cloud;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;

import java.util.List;

/**
 * The cloud recordings of a channel from the asked time on, oldest first.
 */
public class GetCloudRecordListResult extends BaseResponse {

    @SerializedName("body")
    List<CloudRecord> cloudRecords;

    public List<CloudRecord> getCloudRecords() {
        return cloudRecords;
    }
}
