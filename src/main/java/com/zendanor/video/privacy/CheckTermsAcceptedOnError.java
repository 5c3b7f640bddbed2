package com.zendanor.video.privacy;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

/**
 * Forwards a null version to the recorder. The cache stays unset, so a later check repeats the
 * request.
 */
class CheckTermsAcceptedOnError implements rx.functions.Action1<Throwable> {
    final TosPresenterImpl presenter;
    final String deviceId;
    final String serial;

    CheckTermsAcceptedOnError(TosPresenterImpl presenter, String deviceId, String serial) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.serial = serial;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("TOSPresenterImpl", "checkTermsAccepted, err=" + LogUtil.codeOf(throwable));
        presenter.recorder.onTermsResult(deviceId, null, serial);
    }
}
