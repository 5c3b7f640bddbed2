/*
 * Handles a successful call-preset command by logging the preset id, and does nothing else with
 * the response.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;

class CallPspAction  implements rx.functions.Action1<BaseCmdResponse> {
    final PspPresenter presenter;
    final int pspId;

    CallPspAction(final PspPresenter presenter, final int pspId) {
        this.presenter = presenter;
        this.pspId = pspId;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Logger.info("PspPresenter", "callPsp, success, id=" + pspId);
    }
}
