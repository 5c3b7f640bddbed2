/*
 * Sends each change of this switch to the activity's frsPresenter for its deviceId, 1 for on and 0
 * for off, unless faceRecognizePending marks that change as one to skip.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.widget.CompoundButton;

class FaceRecognizeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAIActivity activity;

    FaceRecognizeSwitchListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The pending flag swallows the change that turns a refused switch back.
        if (activity.faceRecognizePending) {
            // The flag is cleared before returning, so only one change is skipped and the user's
            // next turn is sent again.
            activity.faceRecognizePending = false;
            return;
        }
        activity.frsPresenter.setFRSState(activity.deviceId, checked ? 1 : 0);
    }
}
