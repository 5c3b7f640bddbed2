package com.velravik.sdk.device.service.request;

/**
 * Stops the SD-card playback of a channel.
 */
public class StopPlayRecordRequest extends ChannelRequest {
}
