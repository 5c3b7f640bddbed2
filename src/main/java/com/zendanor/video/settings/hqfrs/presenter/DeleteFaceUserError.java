/*
 * Error handler for deleting a face user. It logs the throwable's code. A PlatformApiError sends
 * its error description to the view's failure callback. Other throwables only reach the log, and
 * the view is not told.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class DeleteFaceUserError implements rx.functions.Action1<Throwable> {
    final HQFRSPresenterImpl presenter;


    DeleteFaceUserError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "deleteFaceUser, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            presenter.view.onFaceOperationFailed(platformApiError.getErrorDescription());
        }
    }
}
