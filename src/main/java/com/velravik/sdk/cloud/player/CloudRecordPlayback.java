package com.velravik.sdk.cloud.player;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * Playback helpers for cloud recordings.
 */
public class CloudRecordPlayback {

    /**
     * True when the message carries the path of its own recording, so it plays without a token
     * request.
     */
    public static boolean isMsgLinkToRecord(PushMsg pushMsg) {
        return !pushMsg.getRecordPath().isEmpty();
    }
}
