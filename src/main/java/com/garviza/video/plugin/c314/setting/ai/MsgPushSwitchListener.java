/*
 * Hands each change of its switch, checked or not, to the activity's notification setter,
 * including changes made in code.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.widget.CompoundButton;

class MsgPushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAIActivity activity;

    MsgPushSwitchListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.setHuaweiNotification(checked);
    }
}
