package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.Map;

/**
 * The face image URL of each face id.
 */
public class QueryUserFaceInfosResult extends BaseResponse {

    @SerializedName("body")
    public Map<String, String> mFaceInfoMap;
}
