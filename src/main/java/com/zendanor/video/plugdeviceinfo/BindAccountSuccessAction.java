/*
 * Receives the bind response and asks the presenter's view to finish binding; the response's
 * content is not read, so any delivered response counts as success.
 */
package com.zendanor.video.plugdeviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import rx.functions.Action1;

/**
 * The account is bound: the bind screen closes.
 */
class BindAccountSuccessAction implements Action1<BaseResponse> {
    final AccountBindPresenter presenter;

    BindAccountSuccessAction(AccountBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseResponse response) {
        presenter.view.finishBindAccount();
    }
}
