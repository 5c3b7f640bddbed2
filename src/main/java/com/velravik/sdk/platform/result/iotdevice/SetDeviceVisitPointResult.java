/*
 * Adds no fields: the BaseResponse fields alone report the outcome.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetDeviceVisitPointResult extends BaseResponse {
}
