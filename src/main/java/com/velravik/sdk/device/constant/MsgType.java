package com.velravik.sdk.device.constant;

/**
 * Kind of data that the native library hands to a data callback: a video frame, an audio frame,
 * or a raw "dana" packet that answers a {@code sendDanaData} command.
 */
public enum MsgType {
    video_data,
    audio_data,
    dana_data
}
