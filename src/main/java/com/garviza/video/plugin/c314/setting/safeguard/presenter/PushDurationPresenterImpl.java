/*
 * Reads and writes a device's push duration through the push status service. Results are observed
 * on the Android main thread and reach the view through the loaded, load-error, set-success and
 * set-error action classes, which read this presenter's view field. The view must be set before
 * either call, because the actions use it when results arrive.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.setting.safeguard.view.PushDurationView;
import com.velravik.sdk.platform.service.PushStatusService;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class PushDurationPresenterImpl implements PushDurationContract {

    PushDurationView view;

    public PushDurationPresenterImpl(PushDurationView view) {
        this.view = view;
    }

    @Override
    public void queryPushDuration(String deviceId) {
        // The service takes a list of device IDs, so the single ID is wrapped in a one-element
        // list. PushDurationLoadedAction relies on this and reads only the first result.
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        // The leading 1 is passed unchanged to both the get and the set calls.
        PushStatusService.getInstance().getPushDuration(1, deviceIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new PushDurationLoadedAction(this),
                new PushDurationLoadErrorAction(this)
            );
    }

    @Override
    public void setPushDuration2(String deviceId, int pushDuration) {
        Logger.info("PUSH", " pushDuration " + pushDuration);
        // The requested duration goes into the success action, because the set result is not read.
        // The view is told the value that was asked for.
        PushStatusService.getInstance().setPushDuration(1, deviceId, pushDuration)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new PushDurationSetSuccessAction(this, pushDuration),
                new PushDurationSetErrorAction(this));
    }
}
