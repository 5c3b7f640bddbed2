/*
 * Error handler for the agreement lookup started by checkAcceptedVersion. It logs the error code
 * and still gives the recorder the locally agreed version, with null as the current version
 * because none was fetched.
 */
package com.zendanor.video.privacy;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class CheckTermsAcceptedOnError implements rx.functions.Action1<Throwable> {
    final TosPresenterImpl presenter;
    final String agreedVersion;
    final String deviceId;

    CheckTermsAcceptedOnError(TosPresenterImpl presenter, String agreedVersion, String deviceId) {
        this.presenter = presenter;
        this.agreedVersion = agreedVersion;
        this.deviceId = deviceId;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("TOSPresenterImpl", "checkTermsAccepted, err=" + LogUtil.codeOf(throwable));
        presenter.recorder.onTermsResult(agreedVersion, null, deviceId);
    }
}
