package com.velravik.sdk.device.service.request;

/**
 * Asks whether motion tracking is on.
 */
public class GetMotionTrackRequest extends ChannelRequest {
}
