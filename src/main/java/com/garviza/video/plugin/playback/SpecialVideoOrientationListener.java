/*
 * Follows device tilt and hands rotation back to the sensor when the device is tilted toward the
 * other axis. Nothing happens while the activity reports rotation disabled. With screenOrientation
 * 0, a tilt within 10 degrees of 90 or 270 requests sensor-driven orientation; with 1, a tilt near
 * 0 or 180 does. Other screenOrientation values are ignored.
 */
package com.garviza.video.plugin.playback;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class SpecialVideoOrientationListener extends OrientationEventListener {
    final SpecialVideoActivity activity;

    SpecialVideoOrientationListener(SpecialVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        boolean isEnableRotate = activity.isRotateEnabled();
        if (!isEnableRotate) {
            return;
        }
        if (activity.screenOrientation == 0) {
            if (isInRange(orientation, 90, 10) || isInRange(orientation, 270, 10)) {
                if (isEnableRotate) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        } else if (activity.screenOrientation == 1) {
            if (isInRange(orientation, 0, 10) || isInRange(orientation, 180, 10)) {
                if (isEnableRotate) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }

    private boolean isInRange(int orientation, int target, int offset) {
        // The bounds are exclusive: target 90 with offset 10 accepts 81 through 99, and target 0
        // accepts -9 through 9.
        return orientation > target - offset && orientation < target + offset;
    }
}
