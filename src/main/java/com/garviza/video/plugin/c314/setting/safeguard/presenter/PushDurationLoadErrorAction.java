/*
 * Reports a failed push-duration query to the owner's view, passing only the throwable's message,
 * which can be null.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import rx.functions.Action1;

class PushDurationLoadErrorAction implements Action1<Throwable> {

    final PushDurationPresenterImpl owner;

    PushDurationLoadErrorAction(PushDurationPresenterImpl pushDurationPresenter) {
        owner = pushDurationPresenter;
    }

    @Override
    public void call(Throwable throwable) {
        owner.view.onPushDurationLoadFailed(throwable.getMessage());
    }
}
