/*
 * Adds no fields: the BaseResponse fields alone report the outcome.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetSuspendResult extends BaseResponse {
}
