package com.velravik.sdk.device.service.request;

/**
 * Opens the live stream of a channel.
 */
public class StartVideoRequest extends ChannelRequest {
}
