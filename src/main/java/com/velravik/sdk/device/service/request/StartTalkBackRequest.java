package com.velravik.sdk.device.service.request;

/**
 * Opens the talk channel to the device speaker.
 */
public class StartTalkBackRequest extends ChannelRequest {
}
