package com.velravik.sdk.device.service.request;

/**
 * Closes the audio stream of a channel.
 */
public class StopAudioRequest extends ChannelRequest {
}
