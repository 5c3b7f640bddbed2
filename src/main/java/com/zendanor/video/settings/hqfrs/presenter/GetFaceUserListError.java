/*
 * Error handler for fetching the face user list. After logging the throwable's code, it hands a
 * PlatformApiError's error description to the view's failure callback. Other throwables leave the
 * view without any call.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class GetFaceUserListError implements rx.functions.Action1<Throwable> {
    final HQFRSPresenterImpl presenter;


    GetFaceUserListError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "getFaceUserList, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            presenter.view.onFaceOperationFailed(platformApiError.getErrorDescription());
        }
    }
}
