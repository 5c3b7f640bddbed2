package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to setVideo.
 */
public class SetVideoResponse extends BaseCmdResponse {
}
