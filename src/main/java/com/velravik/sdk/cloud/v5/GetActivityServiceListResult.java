package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The promotional cloud services on offer.
 */
public class GetActivityServiceListResult extends BaseResponse {

    public static class ActivityService {
    }
}
