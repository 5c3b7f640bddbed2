package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.throwable.PlatformApiError;

import rx.functions.Action1;

/**
 * The alarm record's signed file could not be had: the view hears the platform's code, or -2.
 */
class WarnRecordTokensErrorAction implements Action1<Throwable> {
    final CloudAndSdPresenter presenter;

    WarnRecordTokensErrorAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onPlayerState(false, throwable instanceof PlatformApiError
                ? ((PlatformApiError) throwable).getPlatformErrorCode() : -2, null);
    }
}
