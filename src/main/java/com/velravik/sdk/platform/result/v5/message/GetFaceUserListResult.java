package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.ArrayList;

/**
 * The face users of a device.
 */
public class GetFaceUserListResult extends BaseResponse {

    @SerializedName("body")
    ArrayList<UserFaceInfo> faceUsers;

    public ArrayList<UserFaceInfo> getFaceUsers() {
        return faceUsers;
    }
}
