/*
 * Maps the JSON body of the answer that CloudService.getCloudSecurityTokens returns to a list of
 * CloudSecurityToken entries.
 */
package com.velravik.sdk.platform.result.cloud;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;

import java.util.List;

public class GetCloudSecurityTokensResult extends BaseResponse {

    @SerializedName("body")
    List<CloudSecurityToken> cloudSecurityTokens;

    public List<CloudSecurityToken> getCloudSecurityTokens() {
        return cloudSecurityTokens;
    }
}
