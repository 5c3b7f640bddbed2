/*
 * Adds no fields: the BaseResponse fields alone report the outcome.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class AddUserFaceResult extends BaseResponse {
}
