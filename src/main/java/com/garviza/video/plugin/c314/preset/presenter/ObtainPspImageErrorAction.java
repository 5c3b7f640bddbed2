/*
 * Handles a failed preset image request by logging its error code only. No view method is called.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class ObtainPspImageErrorAction  implements rx.functions.Action1<Throwable> {
    final PspPresenter presenter;
    ObtainPspImageErrorAction(final PspPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("PspPresenter", "obtainPspImage, error=" + LogUtil.codeOf(throwable));
    }
}
