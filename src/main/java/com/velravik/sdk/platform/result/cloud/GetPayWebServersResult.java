/*
 * Maps the JSON body of the answer that CloudService.getPayWebServers returns to a list of
 * PayWebServer entries.
 */
package com.velravik.sdk.platform.result.cloud;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;

import java.util.List;

public class GetPayWebServersResult extends BaseResponse {

    @SerializedName("body")
    List<PayWebServer> payWebServersList;

    public List<PayWebServer> getPayWebServersList() {
        return payWebServersList;
    }
}
