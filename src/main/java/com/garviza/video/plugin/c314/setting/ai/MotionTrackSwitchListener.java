/*
 * Turns checked changes of the motion track switch into OPEN or CLOSE requests through
 * SettingAIActivity's motion track presenter. While motionTrackPending is set, the next change is
 * swallowed and the flag cleared, so no request goes out for it.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.widget.CompoundButton;

import com.velravik.sdk.device.constant.MotionTrackStatus;

class MotionTrackSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAIActivity activity;

    MotionTrackSwitchListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (activity.motionTrackPending) {
            activity.motionTrackPending = false;
            return;
        }
        activity.motionTrackPresenter.setMotionTrackStatus(activity.deviceId, checked ? MotionTrackStatus.OPEN : MotionTrackStatus.CLOSE);
    }
}
