package com.velravik.sdk.device.service.request;

/**
 * Asks for the detection settings of a channel.
 */
public class GetAlarmRequest extends ChannelRequest {
}
