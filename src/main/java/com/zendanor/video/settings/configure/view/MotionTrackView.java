package com.zendanor.video.settings.configure.view;

import com.velravik.sdk.device.constant.MotionTrackStatus;

/**
 * A screen of the camera's motion tracking.
 */
public interface MotionTrackView {

    void setMotionTrackStatus(MotionTrackStatus status);

    /**
     * A failed load says "get===="; the camera's code follows, 3001 when it did not answer.
     */
    void onMotionTrackError(String error);

    void onMotionTrackLoading();
}
