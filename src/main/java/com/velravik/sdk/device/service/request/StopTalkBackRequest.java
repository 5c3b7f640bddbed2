package com.velravik.sdk.device.service.request;

/**
 * Closes the talk channel.
 */
public class StopTalkBackRequest extends ChannelRequest {
}
