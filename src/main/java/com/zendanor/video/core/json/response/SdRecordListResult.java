package com.zendanor.video.core.json.response;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.device.bean.RecordInfo;

import java.util.List;

/**
 * The device's answer to the JSON record list: the recordings from the asked time on.
 */
public class SdRecordListResult {
    @SerializedName("rec_lists")
    List<RecordInfo> recordList;

    public List<RecordInfo> getRecordList() {
        return recordList;
    }
}
