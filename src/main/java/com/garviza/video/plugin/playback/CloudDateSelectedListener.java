package com.garviza.video.plugin.playback;

import com.app.haique.calender.DatePickerDialog;

/**
 * A day picked in the cloud date picker switches both record pages to it.
 */
class CloudDateSelectedListener implements DatePickerDialog.OnDateSelectedListener {
    final SpecialVideoFragment2 fragment;

    CloudDateSelectedListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        fragment.onDateSelected(year, month, day);
    }
}
