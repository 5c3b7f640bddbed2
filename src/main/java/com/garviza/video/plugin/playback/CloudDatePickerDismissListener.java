package com.garviza.video.plugin.playback;

import android.content.DialogInterface;

import com.velravik.sdk.utils.LogUtil;

/**
 * The picker is kept for the next tap, so closing it only leaves a log line.
 */
class CloudDatePickerDismissListener implements DialogInterface.OnDismissListener {
    final SpecialVideoFragment2 fragment;

    CloudDatePickerDismissListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtil.d(fragment.TAG, getClass().getSimpleName() + " date picker closed");
    }
}
