package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * A free cloud service call failed: only logged, the view keeps what it shows.
 */
class FreeServiceStateErrorAction implements Action1<Throwable> {
    final CloudAndSdPresenter presenter;

    FreeServiceStateErrorAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("CloudAndSdPresenter", "free service, error=" + LogUtil.codeOf(throwable));
    }
}
