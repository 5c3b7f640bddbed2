/*
 * Sends the value picked in a setting's choice dialog to SettingActivity.setSetting.
 */
package com.garviza.video.plugin.c314.setting;

import android.content.DialogInterface;

/**
 * The value picked in a setting's choice dialog is set.
 */
class SettingChoiceListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final String name;
    final int[] values;

    SettingChoiceListener(SettingActivity activity, String name, int[] values) {
        this.activity = activity;
        this.name = name;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item index picks from values, which choose() builds in the same order as the labels.
        activity.setSetting(name, values[which]);
    }
}
