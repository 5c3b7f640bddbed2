package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Asks for the firmware details of the device.
 */
public class GetBaseInfoRequest extends BaseCmdRequest {
}
