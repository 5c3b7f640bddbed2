/*
 * Error handler for the report sent by reportUserAgreementState. It only logs the error code, with
 * no retry and no change to local state.
 */
package com.zendanor.video.privacy;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class ReportAgreementOnError implements rx.functions.Action1<Throwable> {
    final TosPresenterImpl presenter;

    ReportAgreementOnError(TosPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("TOSPresenterImpl", "reportUserAgreementState, err=" + LogUtil.codeOf(throwable));
    }
}
