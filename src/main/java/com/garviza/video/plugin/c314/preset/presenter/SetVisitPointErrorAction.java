/*
 * Handles a failed upload of the visit-point list by logging its error code only.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class SetVisitPointErrorAction implements rx.functions.Action1<Throwable> {
    final PspPresenter presenter;
    SetVisitPointErrorAction(final PspPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void call(Throwable e) {
        Logger.error("PspPresenter", "setPsptoServer, failed, error=" + LogUtil.codeOf(e));
    }
}
