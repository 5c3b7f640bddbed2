/*
 * Success handler for the agreement report. It only logs success, at error level like the rest of
 * the report path, and ignores the result contents.
 */
package com.zendanor.video.privacy;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;

class ReportAgreementOnSuccess implements rx.functions.Action1<AcceptUserAgreementResult> {
    final TosPresenterImpl presenter;

    ReportAgreementOnSuccess(TosPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AcceptUserAgreementResult result) {
        Logger.e("TOSPresenterImpl", "reportUserAgreementState, success");
    }
}
