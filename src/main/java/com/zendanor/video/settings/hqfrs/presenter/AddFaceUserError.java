/*
 * Error handler for the add-face-user request. It logs the throwable's code, then reports the
 * failure to the presenter's view. A PlatformApiError is reported as its numeric platform error
 * code turned into a string, and any other throwable as an empty string.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class AddFaceUserError implements rx.functions.Action1<Throwable> {
    final HQFRSPresenterImpl presenter;


    AddFaceUserError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "HQfrsAddFaceUsers, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            presenter.view.onFaceOperationFailed("" + platformApiError.getPlatformErrorCode());
        }
        else {
            presenter.view.onFaceOperationFailed("");
        }
    }
}
