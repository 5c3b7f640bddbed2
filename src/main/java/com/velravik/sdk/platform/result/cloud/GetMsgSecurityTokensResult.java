/*
 * Maps the JSON body to a list of MsgSecurityToken; every getMsgSecurityTokens overload in
 * CloudService returns this type.
 */
package com.velravik.sdk.platform.result.cloud;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;

import java.util.List;

public class GetMsgSecurityTokensResult extends BaseResponse {

    @SerializedName("body")
    List<MsgSecurityToken> msgSecurityTokens;

    public List<MsgSecurityToken> getMsgSecurityTokens() {
        return msgSecurityTokens;
    }
}
