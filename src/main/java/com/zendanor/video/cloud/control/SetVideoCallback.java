/*
 * Runs after a set-video command succeeds and saves the value that was sent in the app-private
 * VIDEO_CONFIG preferences. The key is the owner's device id converted by DeviceIdConverter, so
 * each device keeps one value that a later write replaces.
 */
package com.zendanor.video.cloud.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.garviza.foundation.device.DeviceIdConverter;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.utils.ContextUtil;

import rx.functions.Action1;

class SetVideoCallback implements Action1<SetVideoResponse> {
    final VideoSettingsModel owner;
    final int value;
    SetVideoCallback(VideoSettingsModel owner,int value){this.owner=owner;this.value=value;}
     @Override
        public void call(SetVideoResponse setVideoResponse) {
            SharedPreferences sp = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putInt(DeviceIdConverter.convert(owner.deviceId),
                    value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }
}
