/*
 * Maps the JSON body to a list of the camera's VisitPoint presets; the list stays null without a
 * body.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.List;

public class GetDeviceVisitPointResult extends BaseResponse {

    @SerializedName("body")
    List<VisitPoint> visitPoints;

    public List<VisitPoint> getVisitPoints() {
        return visitPoints;
    }
}
