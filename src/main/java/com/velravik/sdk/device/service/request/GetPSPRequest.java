package com.velravik.sdk.device.service.request;

/**
 * Asks for the preset slots of a channel.
 */
public class GetPSPRequest extends ChannelRequest {
}
