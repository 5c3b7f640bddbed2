package com.velravik.sdk.device.service.request;

/**
 * Opens the audio stream of a channel.
 */
public class StartAudioRequest extends ChannelRequest {
}
