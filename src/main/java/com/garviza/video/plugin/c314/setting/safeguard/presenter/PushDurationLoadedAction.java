/*
 * Handles a push-duration query result. It passes the duration of the first returned device entry
 * to the owner's view.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.velravik.sdk.platform.result.v5.push.GetPushDurationResult;

import rx.functions.Action1;

class PushDurationLoadedAction implements Action1<GetPushDurationResult> {

    final PushDurationPresenterImpl owner;

    PushDurationLoadedAction(PushDurationPresenterImpl pushDurationPresenter) {
        owner = pushDurationPresenter;
    }

    @Override
    public void call(GetPushDurationResult pushDurationResult) {
        // Only the first entry is read, because queryPushDuration sends a single device ID.
        int duration = pushDurationResult.getDevPushDurations().get(0).getPushDuration();
        owner.view.onPushDurationLoaded(duration);
    }
}
