/*
 * Logs that a direction command finished and passes nothing to the view.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * Runs on the command's thread, so it only logs.
 */
class SetDirectionAction implements Action1<BaseCmdResponse> {
    final InfraredPresenter presenter;

    SetDirectionAction(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseCmdResponse response) {
        LogUtil.d("InfraredPresenter", "setDevDirection2 done");
    }
}
