/*
 * Success handler for the legacy lookup. It resolves the server's current version, substituting
 * CURRENT_VERSION when it is empty, and caches it. It reports the terms as agreed at that version,
 * then passes the version to modifyTermsState so it is stored and reported.
 */
package com.zendanor.video.privacy;

import android.text.TextUtils;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;

class CheckTermsLegacyOnSuccess implements rx.functions.Action1<GetUserAgreementResult> {
    final TosPresenterImpl presenter;
    final TermsResultCallback callback;
    final String deviceId;

    CheckTermsLegacyOnSuccess(TosPresenterImpl presenter, TermsResultCallback callback,
                              String deviceId) {
        this.presenter = presenter;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void call(GetUserAgreementResult result) {
        String ver = result.getAgreementInfo().getAgreementVer();
        Logger.info("TOSPresenterImpl", "checkTermsStatus, currentEffectiveVersion=" + ver);

        if (TextUtils.isEmpty(ver)) {
            ver = TosPresenterImpl.CURRENT_VERSION;
        }
        TosPresenterImpl.cachedVersion = ver;
        callback.onTermsUpdated(true, ver, ver);

        // Runs after the callback has already been answered, so the caller does not wait on the
        // local write or the report.
        presenter.modifyTermsState(deviceId, true, ver);
    }
}
