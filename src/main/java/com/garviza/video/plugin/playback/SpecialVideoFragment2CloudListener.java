/*
 * Receives the cloud date lookup and always ends by showing the date picker. A non-empty result
 * replaces the fragment's available dates. A null or empty list, or an error, keeps the previous
 * dates.
 */
package com.garviza.video.plugin.playback;

import com.garviza.video.plugin.c314.cloudsd.CloudSdHelper;

import java.util.List;

class SpecialVideoFragment2CloudListener implements CloudSdHelper.CloudCallback {
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragment2CloudListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> datas) {
        if (datas != null && !datas.isEmpty()) {
            fragment.availableDates = datas;
        }
        fragment.showDatePicker();
    }

    @Override
    public void onError(Throwable e) {
        fragment.showDatePicker();
    }
}
