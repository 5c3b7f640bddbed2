/*
 * Error handler for fetching one face user's info. It logs the throwable's code. Only a
 * PlatformApiError reaches the view, through onFaceOperationFailed with its error description. Any
 * other throwable is logged and nothing more.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class GetFaceUserInfoError implements rx.functions.Action1<Throwable> {
    final HQFRSPresenterImpl presenter;


    GetFaceUserInfoError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "getFaceUserInfo, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            presenter.view.onFaceOperationFailed(platformApiError.getErrorDescription());
        }
    }
}
