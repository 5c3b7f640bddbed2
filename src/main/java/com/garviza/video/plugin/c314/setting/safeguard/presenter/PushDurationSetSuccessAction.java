/*
 * Handles a successful push-duration save. It logs the duration and passes it to the owner's view.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.push.SetPushDurationResult;

import rx.functions.Action1;

class PushDurationSetSuccessAction implements Action1<SetPushDurationResult> {

    final PushDurationPresenterImpl owner;

    /**
     * The duration the caller requested, echoed to the view, because the SetPushDurationResult
     * body is not read.
     */
    final int duration;

    PushDurationSetSuccessAction(PushDurationPresenterImpl pushDurationPresenter,
        int duration) {
        owner = pushDurationPresenter;
        this.duration = duration;
    }

    @Override
    public void call(SetPushDurationResult setPushDurationResult) {
        Logger.debug("PUSH", " pushDuration " + duration);
        owner.view.onPushDurationSet(duration);
    }
}
