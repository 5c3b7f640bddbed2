package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to getSdcStatus; codes 8750 to 8752 tell a missing or broken card.
 */
public class GetSdcStatusResponse extends BaseCmdResponse {
}
