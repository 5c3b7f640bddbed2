/*
 * Error handler for updating a face user. It logs the throwable's code and forwards a
 * PlatformApiError's error description to the view's failure callback. For any other throwable the
 * view receives no call.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class UpdateFaceUserError implements rx.functions.Action1<Throwable> {
    final HQFRSPresenterImpl presenter;


    UpdateFaceUserError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "updateFaceUser, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            presenter.view.onFaceOperationFailed(platformApiError.getErrorDescription());
        }
    }
}
