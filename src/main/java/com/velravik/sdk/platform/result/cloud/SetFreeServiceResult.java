/*
 * Adds no fields: the BaseResponse fields alone report the outcome.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetFreeServiceResult extends BaseResponse {
}
