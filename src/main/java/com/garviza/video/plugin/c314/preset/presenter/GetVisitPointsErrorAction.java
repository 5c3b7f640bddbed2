/*
 * Handles a failed visit-point fetch by logging its error code only. The presenter's visitPoints
 * and the view stay as they were.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class GetVisitPointsErrorAction implements rx.functions.Action1<Throwable> {
    final PspPresenter presenter;
    GetVisitPointsErrorAction(final PspPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void call(Throwable e) {
        Logger.error("PspPresenter", "getPspFormServer, failed, error=" + LogUtil.codeOf(e));
    }
}
