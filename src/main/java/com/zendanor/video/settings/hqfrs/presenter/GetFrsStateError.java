/*
 * Error handler for reading the face-recognition state. After logging, the view's failure callback
 * always fires. It gets the error description for a PlatformApiError and an empty string for any
 * other throwable, so unlike the delete and update handlers this one never stays silent.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class GetFrsStateError implements rx.functions.Action1<Throwable> {
    final  HQFRSPresenterImpl presenter;


    GetFrsStateError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "getFRSState, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            presenter.view.onFaceOperationFailed(platformApiError.getErrorDescription());
        }
        else {
            presenter.view.onFaceOperationFailed("");
        }

    }
}
