/*
 * Error handler for deleting a face image. It logs the throwable's code. For a PlatformApiError it
 * passes the error description to the view's failure callback. Any other throwable is only logged,
 * and the view gets no call.
 */
package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class DeleteFaceImageError implements rx.functions.Action1<Throwable> {
    final HQFRSPresenterImpl presenter;


    DeleteFaceImageError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "deleteFaceImage, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            presenter.view.onFaceOperationFailed(platformApiError.getErrorDescription());
        }
    }
}
