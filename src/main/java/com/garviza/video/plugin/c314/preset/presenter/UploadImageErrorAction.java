/*
 * Handles a failed snapshot upload by logging its error code only. In that case no visit point is
 * added and the list is not uploaded.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class UploadImageErrorAction  implements rx.functions.Action1<Throwable> {
    final PspPresenter presenter;

    UploadImageErrorAction(final PspPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final Throwable e) {
        Logger.error("PspPresenter", "uploadPapImage, failed, error=" + LogUtil.codeOf(e));
    }
}
