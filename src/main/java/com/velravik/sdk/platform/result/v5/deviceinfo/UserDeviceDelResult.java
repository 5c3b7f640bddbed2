/*
 * Adds no fields: the BaseResponse fields alone report the outcome.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserDeviceDelResult extends BaseResponse {
}
