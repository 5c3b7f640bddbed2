package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

/**
 * A switch of the settings screen that the user turned: its setting is set. Values that a load
 * puts on the switch are not sent back.
 */
class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;
    final String name;

    SettingSwitchListener(SettingActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!activity.showing) {
            activity.onSwitch(name, isChecked);
        }
    }
}
