/*
 * Success handler for the not-agreed lookup. It takes the server's current agreement version,
 * using CURRENT_VERSION when it is empty, and caches it. It then reports not agreed with that
 * version as the one to accept.
 */
package com.zendanor.video.privacy;

import android.text.TextUtils;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;

class CheckTermsStatusOnSuccess implements rx.functions.Action1<GetUserAgreementResult> {
    final TosPresenterImpl presenter;
    final TermsResultCallback callback;

    CheckTermsStatusOnSuccess(TosPresenterImpl presenter, TermsResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(GetUserAgreementResult result) {
        String ver = result.getAgreementInfo().getAgreementVer();
        Logger.info("TOSPresenterImpl", "checkTermsStatus, currentEffectiveVersion=" + ver);
        if (TextUtils.isEmpty(ver)) {
            ver = TosPresenterImpl.CURRENT_VERSION;
        }
        TosPresenterImpl.cachedVersion = ver;
        // The agreed version stays null because nothing has been accepted yet.
        callback.onTermsUpdated(false, null, ver);
    }
}
