package com.velravik.sdk.device.service.request;

/**
 * Asks where the pan-tilt points.
 */
public class GetDevDirectionRequest extends ChannelRequest {
}
