package com.zendanor.video.plugdeviceinfo;

import com.velravik.sdk.throwable.PlatformApiError;

import rx.functions.Action1;

/**
 * The bind failed: the view shows the platform's description, or the error's message.
 */
class BindAccountErrorAction implements Action1<Throwable> {
    final AccountBindPresenter presenter;

    BindAccountErrorAction(AccountBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.showBindError(throwable instanceof PlatformApiError
                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
    }
}
