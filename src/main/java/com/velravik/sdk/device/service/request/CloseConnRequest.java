package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Closes the connection that the device info names (all connections for closeAllConn).
 */
public class CloseConnRequest extends BaseCmdRequest {
}
