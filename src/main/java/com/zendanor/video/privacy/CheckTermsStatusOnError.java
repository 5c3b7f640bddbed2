/*
 * Error handler for the lookup made when the device has not agreed. Because of the upstream retry
 * it runs only after every attempt failed; it logs the error code and reports not agreed with no
 * versions.
 */
package com.zendanor.video.privacy;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class CheckTermsStatusOnError implements rx.functions.Action1<Throwable> {
    final TosPresenterImpl presenter;
    final TermsResultCallback callback;

    CheckTermsStatusOnError(TosPresenterImpl presenter, TermsResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("TOSPresenterImpl", "checkTermsStatus, err=" + LogUtil.codeOf(throwable));
        callback.onTermsUpdated(false, null, null);
    }
}
