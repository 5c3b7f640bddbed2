package com.zendanor.video.settings.hqfrs.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

class SetFrsStateError implements rx.functions.Action1<Throwable> {
    final HQFRSPresenterImpl presenter;


    SetFrsStateError(HQFRSPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("HQFRSPresenterImpl", "setFRSState, failed, e=" + LogUtil.codeOf(throwable));
        if (throwable instanceof PlatformApiError){
            PlatformApiError platformApiError =(PlatformApiError)throwable;
            // Failures go through onFaceRecognizeSet, not onFaceOperationFailed. The view gets the
            // error description or "Not platformApiError" through the same callback as "open"/"close".
            presenter.view.onFaceRecognizeSet(platformApiError.getErrorDescription());
        }
        else {
            presenter.view.onFaceRecognizeSet("Not platformApiError");
        }

    }
}
