package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.Map;

/**
 * Whether face recognition is on, by face id (value 1 is on).
 */
public class GetUserFaceFuncStatusResult extends BaseResponse {

    @SerializedName("body")
    public Map<String, FuncStatus> mFaceInfoMap;

    public static class FuncStatus {

        int value;

        public int getValue() {
            return value;
        }
    }
}
