/*
 * Error handler for the lookup made when only a legacy acceptance exists. It logs the error code
 * and still reports the terms as agreed, with CURRENT_VERSION as both the agreed and the current
 * version.
 */
package com.zendanor.video.privacy;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class CheckTermsLegacyOnError implements rx.functions.Action1<Throwable> {
    final TosPresenterImpl presenter;
    final TermsResultCallback callback;

    CheckTermsLegacyOnError(TosPresenterImpl presenter, TermsResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("TOSPresenterImpl", "checkTermsStatus, err=" + LogUtil.codeOf(throwable));
        callback.onTermsUpdated(true, TosPresenterImpl.CURRENT_VERSION,
                TosPresenterImpl.CURRENT_VERSION);
    }
}
