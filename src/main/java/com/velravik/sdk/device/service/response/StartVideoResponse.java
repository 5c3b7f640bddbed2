package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to startVideo; frames follow through the video dispatcher.
 */
public class StartVideoResponse extends BaseCmdResponse {
}
