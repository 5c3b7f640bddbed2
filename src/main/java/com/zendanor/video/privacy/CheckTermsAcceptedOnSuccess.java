/*
 * Success handler for the same lookup. It reads the server's current agreement version and falls
 * back to CURRENT_VERSION when that is empty. It caches the version in the presenter's static
 * field and hands the agreed and current versions to the recorder.
 */
package com.zendanor.video.privacy;

import android.text.TextUtils;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;

class CheckTermsAcceptedOnSuccess implements rx.functions.Action1<GetUserAgreementResult> {
    final TosPresenterImpl presenter;
    final String agreedVersion;
    final String deviceId;

    CheckTermsAcceptedOnSuccess(TosPresenterImpl presenter, String agreedVersion, String deviceId) {
        this.presenter = presenter;
        this.agreedVersion = agreedVersion;
        this.deviceId = deviceId;
    }

    @Override
    public void call(GetUserAgreementResult result) {
        String ver = result.getAgreementInfo().getAgreementVer();
        Logger.info("TOSPresenterImpl", "checkTermsAccepted, currentEffectiveVersion=" + ver);
        if (TextUtils.isEmpty(ver)) {
            ver = TosPresenterImpl.CURRENT_VERSION;
        }

        // Later status checks read this value and skip their network request.
        TosPresenterImpl.cachedVersion = ver;

        presenter.recorder.onTermsResult(agreedVersion, ver, deviceId);
    }
}
