/*
 * Handles a failed push-duration save. It logs the throwable and shows the view a localized "set
 * failed" string from the app resources instead of the error's own message.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;

import rx.functions.Action1;

class PushDurationSetErrorAction implements Action1<Throwable> {

    final PushDurationPresenterImpl owner;

    PushDurationSetErrorAction(PushDurationPresenterImpl pushDurationPresenter) {
        owner = pushDurationPresenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.warn("PUSH", " pushDuration ", throwable);
        owner.view.onPushDurationSetFailed(BaseApplication.context.getString(R.string.set_fail));
    }
}
