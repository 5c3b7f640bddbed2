/*
 * Turns checked changes of the DZ01 motion track switch into OPEN or CLOSE requests through the
 * activity's motion track presenter. While motionTrackPending is set, one change is consumed
 * without any request.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.widget.CompoundButton;

import com.velravik.sdk.device.constant.MotionTrackStatus;

class DZ01MotionTrackSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAIActivityDZ01 dz01;

    DZ01MotionTrackSwitchListener(SettingAIActivityDZ01 dz01) {
        this.dz01 = dz01;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The flag is cleared as it is read, so it swallows exactly one change; the next toggle
        // sends a request again.
        if (dz01.motionTrackPending) {
            dz01.motionTrackPending = false;
            return;
        }
        dz01.motionTrackPresenter.setMotionTrackStatus(dz01.deviceId, checked ? MotionTrackStatus.OPEN : MotionTrackStatus.CLOSE);
    }
}
