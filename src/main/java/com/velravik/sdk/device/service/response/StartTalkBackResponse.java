package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to startTalkBack; talk audio may be sent from now on.
 */
public class StartTalkBackResponse extends BaseCmdResponse {
}
